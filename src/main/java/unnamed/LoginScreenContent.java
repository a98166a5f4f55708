/*
 * Composable content lambda with two roles chosen by a variant byte. Variant 0 fills the screen
 * with a background surface and nests a variant 1 copy of itself, built from the same captured
 * fields, as that surface's content. Variant 1 reads the session state and shows one of three
 * screens: a spinner while the session is checked, the service detail screen once a record is
 * loaded, or else the login form. Callbacks handed to the child screens are cached in composer
 * slots and rebuilt only when the view models they capture change, so recomposition keeps the same
 * instances.
 */
package unnamed;

import com.lorroria.R;

public final class LoginScreenContent implements SuspendFunction2 {
   /**
    * 0 draws the outer surface; any other value draws the session-dependent content.
    */
   public final byte variant;
   public final ServiceOrderViewModel navigator;
   public final LoginViewModel viewModel;
   public final String route;
   public final Producer onBack;
   public final StateSource sessionState;

   public LoginScreenContent(ServiceOrderViewModel navigator, LoginViewModel viewModel, String route, Producer onBack, StateSource sessionState, byte variant) {
      this.variant = variant;
      this.navigator = navigator;
      this.viewModel = viewModel;
      this.route = route;
      this.onBack = onBack;
      this.sessionState = sessionState;
   }

   private final Object invoke(UiComposer composer, Integer changed) {
      switch(this.variant) {
      case 0:
         // When the composer reports nothing to redraw, skipToGroupEnd keeps the content already
         // emitted for this group.
         if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
            // The nested lambda gets the same navigator, view model, route, back action and state,
            // with variant 1, so the surface's content runs the default branch.
            SurfaceKt.Surface(SizeModifiers.fillMaxSize, null, LoginUi.backgroundColor, 0L, 0.0F, null, ComposableLambdas.composableLambda(-2011048869, new LoginScreenContent(this.navigator, this.viewModel, this.route, this.onBack, this.sessionState, (byte) 1), composer), composer, 12583302, 122);
         } else {
            composer.skipToGroupEnd();
         }

         return EmptyResult.INSTANCE;
      default:
         if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
            StateValue state = this.sessionState;
            // A session check takes precedence over both a loaded record and the login form.
            if (((LoginState) state.getValue()).checkingSession) {
               // Centered column with logo, spinner and "checking session" text
               composer.startReplaceGroup(117322551);
               // The box fills the screen within the safe area and centers its single child, the
               // column built below.
               UiModifier boxModifier = ModifierOps.safeArea(SizeModifiers.fillMaxSize);
               BoxPolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.center, false);
               int boxKey = Long.hashCode(composer.compoundKey);
               LocalMap boxLocals = composer.currentLocals();
               UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
               // Each node is created on first composition (isInserting) and reused later, and
               // then its measure policy, locals, key and modifier are set in the same order for
               // both cases.
               composer.startNode();
               boolean inserting = composer.isInserting;
               NodeFactory factory = LayoutNodes.factory;
               if (inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               NodeSetter setPolicy = NodeSetters.setMeasurePolicy;
               NodeUpdater.set(setPolicy, composer, boxPolicy);
               NodeSetter setLocals = NodeSetters.setLocals;
               NodeUpdater.set(setLocals, composer, boxLocals);
               Integer boxKeyValue = boxKey;
               NodeSetter setKey = NodeSetters.setCompositeKey;
               NodeUpdater.set(setKey, composer, boxKeyValue);
               NodeUpdater.refresh(composer);
               NodeSetter setModifier = NodeSetters.setModifier;
               NodeUpdater.set(setModifier, composer, boxMaterialized);
               HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
               // Children are spaced 20.0F apart and centered horizontally.
               ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(new SpacedArrangement(20.0F, new Check((byte) 0)), centerHorizontally, composer, 54);
               int columnKey = Long.hashCode(composer.compoundKey);
               LocalMap columnLocals = composer.currentLocals();
               EmptyModifier modifier = EmptyModifier.INSTANCE;
               UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, modifier);
               composer.startNode();
               if (composer.isInserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(setPolicy, composer, columnPolicy);
               NodeUpdater.set(setLocals, composer, columnLocals);
               NodeHelpers.setKeyAndRefresh(columnKey, composer, setKey, composer);
               NodeUpdater.set(setModifier, composer, columnMaterialized);
               LoginUi.appLogo(64, composer, 6);
               ProgressIndicators.circular(SizeModifiers.size(modifier, 28.0F), 0L, 3.0F, 0L, 0, 0.0F, composer, 390, 58);
               Texts.text(UiStrings.resolve(R.string.checking_session, composer), null, LoginUi.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
               // The first two closes end the column and box nodes and the third ends the replace
               // group opened for this branch; dropping one would unbalance the composer's groups.
               composer.closeGroup(true);
               composer.closeGroup(true);
               composer.closeGroup(false);
            } else {
               ServiceRecord record = ((LoginState) state.getValue()).record;
               LoginViewModel viewModel = this.viewModel;
               EmptyMarker empty = SlotMarkers.EMPTY;
               if (record != null) {
                  // Each of the three branches opens a replace group with its own key, so slots
                  // cached in one branch are not read as another branch's slots.
                  composer.startReplaceGroup(117338914);
                  // The state is read again and null-checked here, since the record is taken from
                  // a fresh getValue call.
                  ServiceRecord current = ((LoginState) state.getValue()).record;
                  if (current != null) {
                     ServiceOrderViewModel navigator = this.navigator;
                     // The slot is reused unless the navigator or view model changed, or this is
                     // the first composition and the slot still holds the empty marker.
                     boolean actionChanged = composer.hasChanged(navigator) | composer.hasChanged(viewModel);
                     Object actionSlot = composer.nextSlot();
                     if (actionChanged || actionSlot == empty) {
                        // Slots must be read in the same order on every recomposition, so action,
                        // callback and clear-error are always cached in this sequence.
                        actionSlot = new SessionAction(navigator, viewModel, (byte) 0);
                        composer.storeSlot(actionSlot);
                     }

                     Producer onAction = (Producer) actionSlot;
                     boolean busy = ((LoginState) state.getValue()).busy;
                     String message = ((LoginState) state.getValue()).message;
                     boolean callbackChanged = composer.hasChanged(viewModel) | composer.hasChanged(navigator);
                     Object callbackSlot = composer.nextSlot();
                     if (callbackChanged || callbackSlot == empty) {
                        callbackSlot = new SessionCallback(viewModel, navigator, (byte) 1);
                        composer.storeSlot(callbackSlot);
                     }

                     SuspendFunction3 callback = (SuspendFunction3) callbackSlot;
                     String passwordError = ((LoginState) state.getValue()).passwordError;
                     boolean clearChanged = composer.hasChanged(viewModel);
                     Object clearSlot = composer.nextSlot();
                     if (clearChanged || clearSlot == empty) {
                        // The cached reference is bound to this view model's clearPasswordError
                        // and is rebuilt only when the view model changes.
                        NoArgReference clearReference = new NoArgReference(0, viewModel, LoginViewModel.class, "clearPasswordError", "clearPasswordError()V", 0, (byte) 0);
                        composer.storeSlot(clearReference);
                        clearSlot = clearReference;
                     }

                     Producer clearError = (Producer) clearSlot;
                     // Busy flag, message and password error come from the current state, so every
                     // state change reaches the detail screen.
                     AccountFormsKt.ServiceDetailScreen(current, navigator, onAction, busy, message, this.route, this.onBack, callback, passwordError, clearError, composer, 8);
                     composer.closeGroup(false);
                  } else {
                     Check.fail("Required value was null.");
                     return null;
                  }
               } else {
                  // Without a record and outside a session check, the login form is shown.
                  composer.startReplaceGroup(117350899);
                  LoginState value = (LoginState) state.getValue();
                  boolean loginChanged = composer.hasChanged(viewModel);
                  Object loginSlot = composer.nextSlot();
                  if (loginChanged || loginSlot == empty) {
                     // Bound to the view model's two-argument login(String, String), which the
                     // form calls with the user's entered values.
                     TwoArgReference loginReference = new TwoArgReference(2, viewModel, LoginViewModel.class, "login", "login(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 0);
                     composer.storeSlot(loginReference);
                     loginSlot = loginReference;
                  }

                  SuspendFunction2 onLogin = (SuspendFunction2) loginSlot;
                  boolean restoreChanged = composer.hasChanged(viewModel);
                  Object restoreSlot = composer.nextSlot();
                  if (restoreChanged || restoreSlot == empty) {
                     // Bound to the view model's restore method and cached under the same rule as
                     // the login reference.
                     NoArgReference restoreReference = new NoArgReference(0, viewModel, LoginViewModel.class, "restore", "restore()V", 0, (byte) 1);
                     composer.storeSlot(restoreReference);
                     restoreSlot = restoreReference;
                  }

                  Producer onRestore = (Producer) restoreSlot;
                  // The form receives the whole state value along with the cached login and
                  // restore callbacks.
                  LoginUi.loginForm(value, onLogin, onRestore, composer, 8);
                  composer.closeGroup(false);
               }
            }
         } else {
            composer.skipToGroupEnd();
         }

         return EmptyResult.INSTANCE;
      }
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Untyped entry point that casts its arguments and delegates to the typed invoke above.
      return this.invoke((UiComposer) composer, (Integer) changed);
   }
}
