/*
 * Implements a two-argument callable whose invoke switches on the byte caseId, fixed at
 * construction, to run one of thirty bodies. Most bodies fall into three groups. Composable bodies
 * take a UiComposer and an Integer of changed flags and either emit rows, columns and text or skip
 * to the group end. Factory bodies take a Scope and a ParametersHolder, resolve dependencies from
 * the scope and build API, storage, preference and HTTP client objects. Small helpers pick a
 * character from a string or join items with a comma, and one more body is a callback that does
 * nothing. Case 18 builds another instance with caseId 19 and keeps it as a remembered submit
 * callback.
 */
package unnamed;

import android.content.Context;

import com.lorroria.R;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;

import kotlin.jvm.internal.Reflection;

/**
 * Several two-argument lambda bodies in one class; caseId selects the body that runs.
 */
public final class ComposeLambdaSwitch implements SuspendFunction2 {
    /**
     * Selects the body run by invoke; the int constructor always sets it to 1, and any value outside 0
     * to 28 runs the default body.
     */
    public final byte caseId;

    /**
     * The argument is never read, so an instance from this constructor always runs case 1, which
     * shows the login form preview.
     */
    public ComposeLambdaSwitch(int ignored) {
        this.caseId = 1;
    }

    /**
     * Any byte is accepted, so values 29 to 127 and all negative values fall through to the
     * default body.
     */
    public ComposeLambdaSwitch(byte b) {
        this.caseId = b;
    }

    /**
     * Reads caseId once and dispatches on it. Each case casts first and second itself, so
     * arguments of the wrong type for the chosen case fail with ClassCastException inside that
     * case.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        byte b = this.caseId;
        // The node factory, the empty modifier and the unit result are read once here and shared
        // by the cases. Every composable case and case 19 return unit, while the other cases
        // return the object or value they build.
        NodeFactory nodeFactory = LayoutNodes.factory;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Object unit = EmptyResult.INSTANCE;
        switch (b) {
            case 0: {
                // Case 0 draws a full-width row, padded by 18, that holds a check badge followed
                // by a column with a title and a subtitle.
                UiComposer composer = (UiComposer) first;
                int changed = (Integer) second;
                // When the low two bits of changed equal 2 and this check fails, the body is
                // skipped through skipToGroupEnd() and nothing is emitted.
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    UiModifier padded = PaddingModifiers.padding(SizeModifiers.fillMaxWidth, 18.0f);
                    FontWeight titleWeight = FontWeight.SemiBold;
                    VerticalAlign rowAlignment = Alignments.centerVertically;
                    Check rowFlag = new Check((byte) 0);
                    int rowGap = 14;
                    // The row spaces its children 14 apart; the nested column below uses 4.
                    SpacedArrangement rowArrangement = new SpacedArrangement(rowGap, rowFlag);
                    RowPolicy rowPolicy = RowLayouts.measurePolicy(rowArrangement, rowAlignment, composer, 54);
                    // Long.hashCode folds the 64-bit key into an int as the high half XOR the low
                    // half. For example, a key of 0x1_00000002 gives 1 ^ 2 = 3.
                    int rowHash = Long.hashCode(composer.compoundKey);
                    LocalMap rowLocals = composer.currentLocals();
                    UiModifier rowModifier = ModifierMaterializer.materialize(composer, padded);
                    // Each startNode() here is matched by one endReplaceableGroup(true) at the end; dropping either breaks
                    // the nesting of the row and the column inside it.
                    composer.startNode();
                    // On first composition isInserting is true and a new node is made from the
                    // shared factory. On later passes the existing node is reused, and the setters
                    // below apply to whichever node is current.
                    if (composer.isInserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The setters are held in locals so the nested column can apply the same four
                    // in the same order: measure policy, locals, composite key, then modifier.
                    NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeSetter setLocalMap = NodeSetters.setLocals;
                    NodeUpdater.set(setLocalMap, composer, rowLocals);
                    NodeSetter setCompositeKey = NodeSetters.setCompositeKey;
                    NodeUpdater.set(setCompositeKey, composer, Integer.valueOf(rowHash));
                    // The refresh runs after the composite key and before the modifier, the same
                    // order case 16 uses.
                    NodeUpdater.refresh(composer);
                    NodeSetter setModifier = NodeSetters.setModifier;
                    NodeUpdater.set(setModifier, composer, rowModifier);
                    // Both colors come from packed values passed to ColorUtils.color. The first is
                    // the badge tint and the second its background.
                    long checkColor = ColorUtils.color(4280641866L);
                    long checkBackground = ColorUtils.color(4293391339L);
                    // The badge is the first child of the row, so it comes before the text column.
                    IconBadge.show(VectorIcon.CHECK, checkColor, checkBackground, composer, 438, 0);
                    Check columnFlag = new Check((byte) 0);
                    int columnGap = 4;
                    SpacedArrangement columnArrangement = new SpacedArrangement(columnGap, columnFlag);
                    // The column aligns its children to Alignments.start and, like the row, uses a
                    // fresh SpacedArrangement.
                    ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(columnArrangement, Alignments.start, composer, 6);
                    int columnHash = Long.hashCode(composer.compoundKey);
                    LocalMap columnLocals = composer.currentLocals();
                    // The column is materialized from the bare empty modifier, so it adds no
                    // padding beyond the row's 18.
                    UiModifier columnModifier = ModifierMaterializer.materialize(composer, modifier);
                    composer.startNode();
                    if (composer.isInserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                    NodeUpdater.set(setLocalMap, composer, columnLocals);
                    // The column sets its composite key through this helper rather than NodeUpdater.set, in
                    // the same slot order as the row.
                    NodeHelpers.setKeyAndRefresh(columnHash, composer, setCompositeKey, composer);
                    NodeUpdater.set(setModifier, composer, columnModifier);
                    // The title uses the semi-bold weight chosen above, a 16 sp size and a 23 sp
                    // line height, with no explicit color.
                    long titleSize = TextUnits.sp(16);
                    long titleLineHeight = TextUnits.sp(23);
                    Texts.text("Belum ada jadwal aktif", null, 0, titleSize, titleWeight, null, 0, null, titleLineHeight, 0, false, 0, 0, null, composer, 1597446, 48, 260014);
                    // The subtitle takes its muted color from IconBadge, with a 14 sp size and a
                    // 21 sp line height and no weight.
                    long subtitleColor = IconBadge.mutedText;
                    long subtitleSize = TextUnits.sp(14);
                    long subtitleLineHeight = TextUnits.sp(21);
                    Texts.text("Servis baru akan muncul di sini.", null, subtitleColor, subtitleSize, null, null, 0, null, subtitleLineHeight, 0, false, 0, 0, null, composer, 24582, 48, 260074);
                    composer.endReplaceableGroup(true);
                    composer.endReplaceableGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Case 1 uses the second argument only to check that it is a non-null Integer. It
                // always passes updateChangedFlags(1) as the changed flags, whatever flags it was
                // given.
                UiComposer composer = (UiComposer) first;
                ((Integer) second).getClass();
                LoginUi.loginFormPreview(RecomposeFlags.updateChangedFlags(1), composer);
                return unit;
            }
            case 2: {
                // Case 2 returns the character of status at position selectedPart, boxed. For
                // example, "AB" with 1 gives 'B'. A negative index, or one at or past the length,
                // throws IndexOutOfBoundsException, and a null status throws NullPointerException
                // at getClass().
                CharSequence status = (CharSequence) first;
                int selectedPart = (Integer) second;
                status.getClass();
                return Character.valueOf(status.charAt(selectedPart));
            }
            case 3: {
                // Case 3 resolves the API and the token source from the scope with a null
                // qualifier. The sign-in action is built around the same scope, and params is only
                // null-checked.
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                LoginApi loginApi = (LoginApi) scope.get(Reflection.getOrCreateKotlinClass(LoginApi.class), null);
                TokenSource storage = (TokenSource) scope.get(Reflection.getOrCreateKotlinClass(TokenSource.class), null);
                SignedInAction initializer = new SignedInAction(scope, null, (byte) 0);
                return new LoginViewModel(loginApi, storage, initializer);
            }
            case 4: {
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                // The setup is attached to the engine config before the engine is constructed, so
                // the engine is created with it in place.
                CioEngineConfig engineConfig = new CioEngineConfig((byte) 28, false, false);
                EngineSetup engineSetup = new EngineSetup((byte) 22);
                engineConfig.setup = engineSetup;
                CioEngine engine = new CioEngine(engineConfig);
                HttpClientConfig clientConfig = new HttpClientConfig();
                // With expectSuccess off, Ktor returns responses with error status codes to the
                // caller instead of raising them as exceptions.
                clientConfig.setExpectSuccess(false);
                // Content negotiation is installed first and the timeout plugin second, each with
                // its own ClientPluginSetup body selected by its byte.
                ClientPluginSetup firstPluginConfig = new ClientPluginSetup((byte) 14);
                ClientPlugin pluginKey = ContentNegotiationKt.getContentNegotiation();
                clientConfig.install(pluginKey, firstPluginConfig);
                ClientPluginSetup secondPluginConfig = new ClientPluginSetup((byte) 15);
                clientConfig.install(HttpTimeoutKt.getHttpTimeout(), secondPluginConfig);
                // This body builds a new client on every call. Cases 5 and 11 take their client
                // from the scope instead of calling this directly.
                return new HttpClient(engine, clientConfig);
            }
            case 5: {
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                // Resolves the client from the scope rather than building one, so each LoginApi shares whatever
                // instance the scope hands out.
                HttpClient client = (HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null);
                return new LoginApi(client);
            }
            case 6: {
                // Case 6 needs a scope that can supply an Android Context, and the token source is
                // built over it.
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                Context context = scope.androidContext();
                return new TokenSource(context);
            }
            case 7: {
                // Cases 7 to 10 and 12 follow the pattern of case 6. Each takes the Context from
                // the scope and passes it to the constructor of the object it returns.
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                Context context = scope.androidContext();
                return new AppPreferences(context);
            }
            case 8: {
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                Context context = scope.androidContext();
                return new SessionPreferences(context);
            }
            case 9: {
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                Context context = scope.androidContext();
                return new CustomerStore(context);
            }
            case 10: {
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                Context context = scope.androidContext();
                return new PreferenceStore(context);
            }
            case 11: {
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                // The HTTP client and the token source both come from the scope. When the scope
                // hands out the same instances, this client shares them with the LoginApi of case
                // 5 and the view model of case 3.
                HttpClient client = (HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null);
                TokenSource storage = (TokenSource) scope.get(Reflection.getOrCreateKotlinClass(TokenSource.class), null);
                return new LorroRiaClient(client, storage);
            }
            case 12: {
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                scope.getClass();
                params.getClass();
                Context context = scope.androidContext();
                return new PrintSender(context);
            }
            case 13: {
                // Case 13 mirrors case 2 but reads from the plain text of an AnnotatedString, and
                // it unboxes the index explicitly.
                AnnotatedString annotated = (AnnotatedString) first;
                int index = ((Integer) second).intValue();
                annotated.getClass();
                // Indexes annotated.text; an out-of-range index throws IndexOutOfBoundsException.
                return Character.valueOf(annotated.text.charAt(index));
            }
            case 14: {
                // Case 14 is a folding step that returns a new String and never changes joined.
                // Both arguments must be non-null, or getClass() throws.
                String joined = (String) first;
                JoinedItem item = (JoinedItem) second;
                joined.getClass();
                item.getClass();
                String component;
                // Only an empty accumulator skips the separator. For example, "" with item X gives
                // "X", and then "X" with item Y gives "X, Y", with each item rendered through its
                // toString.
                if (joined.length() == 0) {
                    component = item.toString();
                } else {
                    component = new StringBuilder(joined).append(", ").append(item).toString();
                }
                return component;
            }
            case 15: {
                // Case 15 changes and returns the same builder, so repeated calls collect into one
                // buffer. For example, an empty builder with A gives "A", and then adding B gives
                // "A, B".
                StringBuilder alamat = (StringBuilder) first;
                AddressPart element = (AddressPart) second;
                // An empty builder gets the element appended directly; otherwise the separator ", "
                // is added first.
                if (alamat.length() > 0) {
                    alamat.append(", ");
                }
                return alamat.append(element);
            }
            case 16: {
                // Case 16 draws a single column, padded by 24 on all sides with a 12 gap, that
                // holds a small label, a two-line title and a subtitle.
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    UiModifier padded = PaddingModifiers.padding(modifier, 24.0f);
                    Check columnFlag = new Check((byte) 0);
                    int columnGap = 12;
                    SpacedArrangement columnArrangement = new SpacedArrangement(columnGap, columnFlag);
                    ColumnPolicy measurePolicy = ColumnLayouts.measurePolicy(columnArrangement, Alignments.start, screen, 6);
                    // The key hash is derived in the same way as in case 0, from the composer's
                    // current compoundKey.
                    int hash = Long.hashCode(screen.compoundKey);
                    LocalMap localMap = screen.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize(screen, padded);
                    // Opens one column node, closed by the single endReplaceableGroup(true) below.
                    screen.startNode();
                    if (screen.isInserting) {
                        screen.createNode(nodeFactory);
                    } else {
                        screen.useNode();
                    }
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, screen, measurePolicy);
                    NodeUpdater.set(NodeSetters.setLocals, screen, localMap);
                    NodeUpdater.set(NodeSetters.setCompositeKey, screen, Integer.valueOf(hash));
                    NodeUpdater.refresh(screen);
                    NodeUpdater.set(NodeSetters.setModifier, screen, materialized);
                    long labelSize = TextUnits.sp(11);
                    // This bold weight is used for the label and is passed again for the title on
                    // the next text call, so both are bold.
                    FontWeight labelWeight = FontWeight.Bold;
                    // The 1.5 sp letter spacing widens the small 11 sp label. Later text calls
                    // pass 0 in this slot instead.
                    long letterSpacing = TextUnits.sp(1.5d);
                    long labelColor = ColorUtils.color(4294949007L);
                    Texts.text("RUANG KERJA CONTOSO", null, labelColor, labelSize, labelWeight, null, letterSpacing, null, 0, 0, false, 0, 0, null, screen, 102261126, 0, 261802);
                    long titleSize = TextUnits.sp(27);
                    long titleLineHeight = TextUnits.sp(35);
                    // The newline in the literal splits the title into two lines, and the 35 sp
                    // line height sets the distance between them.
                    Texts.text("Setiap perbaikan,\ntercatat dengan baik.", null, ColorUtils.WHITE, titleSize, labelWeight, null, 0, null, titleLineHeight, 0, false, 0, 0, null, screen, 1597830, 48, 260010);
                    long subtitleColor = ColorUtils.color(4291877090L);
                    long subtitleSize = TextUnits.sp(15);
                    long subtitleLineHeight = TextUnits.sp(22);
                    Texts.text("Kelola servis dengan lebih tenang.", null, subtitleColor, subtitleSize, null, null, 0, null, subtitleLineHeight, 0, false, 0, 0, null, screen, 24966, 48, 260074);
                    screen.endReplaceableGroup(true);
                } else {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    // Case 17 reads its text from the identifier_placeholder string resource
                    // instead of a literal, and draws it in LoginUi.textColor at 16 sp.
                    long textColor = LoginUi.textColor;
                    String label = UiStrings.resolve(R.string.identifier_placeholder, screen);
                    long fontSize = TextUnits.sp(16);
                    Texts.text(label, null, textColor, fontSize, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 24960, 0, 262122);
                } else {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                UiComposer screen2 = (UiComposer) first;
                int changed = (Integer) second;
                if (screen2.shouldRender(changed & 1, (changed & 3) != 2)) {
                    // A new LoginState is created on each run of this branch; only the two
                    // callbacks below go through the remembered slots.
                    LoginState loginState = new LoginState();
                    // Reuse the remembered callbacks, creating them on first composition.
                    Object rememberedSubmit = screen2.rememberedValue();
                    // This sentinel is what rememberedValue() returns when no value has been stored yet.
                    EmptyMarker empty = SlotMarkers.EMPTY;
                    if (rememberedSubmit == empty) {
                        // The submit callback is this same class with caseId 19, whose body only
                        // null-checks two strings and returns unit.
                        rememberedSubmit = new ComposeLambdaSwitch((byte) 19);
                        screen2.updateRememberedValue(rememberedSubmit);
                    }
                    SuspendFunction2 onSubmit = (SuspendFunction2) rememberedSubmit;
                    // This value is read and stored in the same way as the submit callback, right
                    // after it. On first composition it becomes a NoOpAction built with byte 19.
                    Object rememberedAction = screen2.rememberedValue();
                    if (rememberedAction == empty) {
                        rememberedAction = new NoOpAction((byte) 19);
                        screen2.updateRememberedValue(rememberedAction);
                    }
                    Producer onAction = (Producer) rememberedAction;
                    // The fresh state and both remembered callbacks are passed to the login form
                    // together with the composer.
                    LoginUi.loginForm(loginState, onSubmit, onAction, screen2, 440);
                } else {
                    screen2.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                // Case 19 accepts two strings and does nothing else. A null argument throws
                // NullPointerException at getClass(). It is the body used as the login form's
                // submit callback in case 18.
                String code = (String) first;
                String other = (String) second;
                code.getClass();
                other.getClass();
                return unit;
            }
            case 20: {
                UiComposer screen = (UiComposer) first;
                int flags = (Integer) second;
                // Cases 20 to 23 emit nothing; they only call skipToGroupEnd() when the check fails.
                if (!screen.shouldRender(flags & 1, (flags & 3) != 2)) {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 21 to 23 repeat the body of case 20 line for line.
            case 21: {
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (!screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (!screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (!screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                // Cases 24 to 28 and the default each emit one fixed line of text with default
                // color, size and weight, or skip to the group end when the check fails.
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    Texts.text("Pesan untuk pelanggan", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 6, 0, 262142);
                } else {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    Texts.text("Printer 58 mm", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 6, 0, 262142);
                } else {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    Texts.text("Cabut QR cetakan?", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 6, 0, 262142);
                } else {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                UiComposer screen = (UiComposer) first;
                int changed = (Integer) second;
                if (screen.shouldRender(changed & 1, (changed & 3) != 2)) {
                    Texts.text("QR pada nota atau label lama tidak lagi membuka catatan. Cetak kembali dengan QR baru jika diperlukan.", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 6, 0, 262142);
                } else {
                    screen.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                UiComposer screen3 = (UiComposer) first;
                int changed = (Integer) second;
                if (screen3.shouldRender(changed & 1, (changed & 3) != 2)) {
                    Texts.text("Hapus foto ini?", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen3, 6, 0, 262142);
                } else {
                    screen3.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // The default body also runs for every caseId outside 0 to 28. Such an instance
                // therefore expects a UiComposer and an Integer and shows this fixed message.
                UiComposer screen4 = (UiComposer) first;
                int changed = (Integer) second;
                if (screen4.shouldRender(changed & 1, (changed & 3) != 2)) {
                    Texts.text("Foto akan dihapus dari catatan ini.", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen4, 6, 0, 262142);
                } else {
                    screen4.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
