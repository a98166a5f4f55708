/*
 * Runs one small UI action per call, chosen by the byte actionId fixed at construction and applied
 * to the target and payload objects, which each branch casts to the types it needs. Most branches
 * hand the operands to a ServiceOrderViewModel, a ValueFunction callback or an Android Context and
 * return EmptyResult.INSTANCE. The label branch returns a button label instead, and the position
 * branch returns an Offset. An id must be paired with operands of the expected types, or the casts
 * throw ClassCastException. Any id without its own case falls to the default branch, which uploads
 * a WorkPhoto; that includes every value above 15 and every negative byte.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.textclassifier.TextClassification;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ActionDispatcher implements Producer {
    /**
     * Selects the branch that invoke takes; being final, it never changes after construction.
     */
    public final byte actionId;
    /**
     * First operand, whose type depends on actionId: for example a HashedSet for 0, a Context for
     * 6 and 12, or the view model for most screen changes.
     */
    public final Object target;
    /**
     * Second operand, cast per branch in the same way as target.
     */
    public final Object payload;

    public ActionDispatcher(Object target, Object payload, byte actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes the action to 15, opening a link: the uri becomes target and the launcher becomes
     * payload, so invoke reads the address from the first and the Context from the second.
     */
    public ActionDispatcher(LinkHost navigator, ActionTarget uri, ActivityLauncher activityNavigator) {
        this.actionId = (byte) 15;
        this.target = uri;
        this.payload = activityNavigator;
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        // Stays null, and is what branch 14 returns if Check.fail returns after an unexpected
        // handle value.
        Offset offsetResult = null;
        Object obj = this.target;
        Object emptyResult = EmptyResult.INSTANCE;
        Object obj2 = this.payload;
        switch (this.actionId) {
            case 0: {
                HashedSet table = (HashedSet) obj;
                SuspendFunction1 action = (SuspendFunction1) obj2;
                Object[] objArr = table.elements;
                long[] ctrl = table.metadata;
                // Index of the last control word scanned as a group, so the final element of
                // metadata is never read; with fewer than two words the loop is skipped entirely.
                int lastIndex = ctrl.length - 2;
                // visits every occupied slot, one group of eight control bytes at a time
                if (lastIndex >= 0) {
                    int groupIndex = 0;
                    while (true) {
                        long slot = ctrl[groupIndex];
                        // A bit test over all eight control bytes decides whether this group needs
                        // a byte-by-byte scan; groups that fail it are skipped whole.
                        if (((~slot << 7) & slot & -9187201950435737472L) != -9187201950435737472L) {
                            // Eight bytes for every group but the last, seven for the last. With
                            // lastIndex 3, groupIndex 1 gives ~(-2) >>> 31 = 0 and so bitCount 8,
                            // while groupIndex 3 gives ~0 >>> 31 = 1 and so bitCount 7.
                            int bitCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                            for (int j = 0; j < bitCount; j++) {
                                // The lowest byte of slot belongs to byte j, and a value below 128
                                // marks it occupied; shifting right by 8 then brings the next byte
                                // down.
                                if ((255L & slot) < 128L) {
                                    // Group g, byte j maps to element index g * 8 + j, so group 2,
                                    // byte 5 is element 21.
                                    action.invoke(objArr[(groupIndex << 3) + j]);
                                }
                                slot >>= 8;
                            }
                            // Only the last group yields fewer than eight bytes, so finishing its
                            // scan ends the walk.
                            if (bitCount != 8) {
                                return emptyResult;
                            }
                        }
                        // The last group also ends the walk here when the bit test skipped it.
                        if (groupIndex != lastIndex) {
                            groupIndex++;
                        } else {
                            return emptyResult;
                        }
                    }
                } else {
                    return emptyResult;
                }
            }
            case 1: {
                // The callback receives the job held inside the JobDetail, not the detail itself.
                ValueFunction onChanged = (ValueFunction) obj;
                JobDetail job = (JobDetail) obj2;
                onChanged.apply(job.job);
                return emptyResult;
            }
            case 2: {
                Job data = (Job) obj;
                ReadableState state = (StateSource) obj2;
                String note = data.note;
                Object value = note;
                // A null note falls back to the state's current value, which is then cast to
                // String, so that state must hold a String or null.
                if (value == null) {
                    value = state.getValue();
                }
                return ButtonLabels.label((String) value);
            }
            case 3: {
                ValueFunction onChanged = (ValueFunction) obj;
                JobType screen = (JobType) obj2;
                onChanged.apply(screen);
                return emptyResult;
            }
            case 4: {
                ValueFunction onChanged = (ValueFunction) obj;
                Job invoice = (Job) obj2;
                onChanged.apply(invoice.id);
                return emptyResult;
            }
            case 5: {
                ServiceOrderViewModel viewModel = (ServiceOrderViewModel) obj;
                // Opens the customer form carrying the name taken from the customer's detail
                // record.
                String customerName = ((CustomerDetail) obj2).details.name;
                ServiceOrderViewModel.updateState$default(viewModel, JobType.CUSTOMER_FORM, null, null, customerName, null, null, 54);
                return emptyResult;
            }
            case 6: {
                Context context = (Context) obj;
                CustomerDetail contact = (CustomerDetail) obj2;
                // ACTION_DIAL opens the dialler with the number filled in; it does not place the
                // call.
                context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contact.details.phone)));
                return emptyResult;
            }
            case 7: {
                ServiceOrderViewModel viewModel = (ServiceOrderViewModel) obj;
                Part part = (Part) obj2;
                // Opens the part form with this part.
                ServiceOrderViewModel.updateState$default(viewModel, JobType.PART_FORM, null, null, null, null, part, 30);
                return emptyResult;
            }
            case 8: {
                ServiceOrderViewModel viewModel = (ServiceOrderViewModel) obj;
                Purchase purchase = (Purchase) obj2;
                // Starts the photo picker for the purchases entity, keyed by the purchase id and
                // carrying the purchase itself.
                viewModel.showPhotoPicker("purchases", purchase.id, purchase);
                return emptyResult;
            }
            case 9: {
                Producer onBefore = (Producer) obj;
                ServiceOrderViewModel viewModel = (ServiceOrderViewModel) obj2;
                // The caller's hook runs before the screen switches to password change.
                onBefore.invoke();
                ServiceOrderViewModel.updateState$default(viewModel, JobType.CHANGE_PASSWORD, null, null, null, null, null, 62);
                return emptyResult;
            }
            case 10: {
                ServiceOrderViewModel viewModel = (ServiceOrderViewModel) obj;
                Customer customer = (Customer) obj2;
                // Shows the customer screen for this customer's id.
                ServiceOrderViewModel.updateState$default(viewModel, JobType.CUSTOMER, customer.id, null, null, null, null, 60);
                return emptyResult;
            }
            case 11: {
                ServiceOrderViewModel viewModel = (ServiceOrderViewModel) obj;
                ReadableState stateHolder = (StateSource) obj2;
                // Ordinals not listed in the switch below send the view to HOME.
                int ordinal = ((ServiceState) stateHolder.getValue()).screen.ordinal();
                JobType settings = JobType.SETTINGS;
                JobType job = JobType.JOB;
                // picks the next screen from the ordinal of the current one
                switch (ordinal) {
                    case 2:
                    case 3:
                        ServiceOrderViewModel.updateState$default(viewModel, JobType.CUSTOMERS, null, null, null, null, null, 62);
                        break;
                    case 4:
                    case 5:
                        ServiceOrderViewModel.updateState$default(viewModel, JobType.CUSTOMER, null, null, null, null, null, 62);
                        break;
                    case 7:
                    case 8:
                        // Both ordinals lead to JOBS, except JOB_EDIT, which returns to the single
                        // JOB screen.
                        ServiceOrderViewModel.updateState$default(viewModel, ((ServiceState) stateHolder.getValue()).screen != JobType.JOB_EDIT ? JobType.JOBS : job, null, null, null, null, null, 62);
                        break;
                    case 10:
                    case 11:
                    case 12:
                        ServiceOrderViewModel.updateState$default(viewModel, JobType.PARTS, null, null, null, null, null, 62);
                        break;
                    case 15:
                    case 16:
                    case 17:
                        // USER_FORM leads to TEAM; the other two ordinals lead to SETTINGS.
                        ServiceOrderViewModel.updateState$default(viewModel, ((ServiceState) stateHolder.getValue()).screen == JobType.USER_FORM ? JobType.TEAM : settings, null, null, null, null, null, 62);
                        break;
                    case 18:
                        ServiceOrderViewModel.updateState$default(viewModel, job, null, null, null, null, null, 62);
                        break;
                    case 19: {
                        UnitRecord editingUnit = ((ServiceState) stateHolder.getValue()).editingUnit;
                        // Reopens the unit form with the unit being edited, read from the current
                        // state.
                        ServiceOrderViewModel.updateState$default(viewModel, JobType.UNIT_FORM, null, null, null, editingUnit, null, 46);
                        break;
                    }
                    case 20:
                    case 22:
                        ServiceOrderViewModel.updateState$default(viewModel, settings, null, null, null, null, null, 62);
                        break;
                    case 21:
                        // With a photo selected, the state is cleared instead of changing screen.
                        // Otherwise the target depends on the photo entity: "jobs" returns to JOB,
                        // and any other value goes to PURCHASES.
                        if (((ServiceState) stateHolder.getValue()).selectedPhoto != null) {
                            viewModel.clearState();
                            break;
                        }
                        ServiceOrderViewModel.updateState$default(viewModel, !StringUtils.same(((ServiceState) stateHolder.getValue()).photoEntity, "jobs") ? JobType.PURCHASES : job, null, null, null, null, null, 62);
                        break;
                    default:
                        ServiceOrderViewModel.updateState$default(viewModel, JobType.HOME, null, null, null, null, null, 62);
                        break;
                }
                return emptyResult;
            }
            case 12: {
                Context context = (Context) obj;
                TextClassification classification = (TextClassification) obj2;
                String text = classification.getText();
                // The request code is the hash of the classified text, or 0 when there is none, so
                // texts with different hashes get separately keyed PendingIntents; the result is
                // handed to IntentLogger.
                IntentLogger.log(PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, classification.getIntent(), 201326592));
                return emptyResult;
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) obj;
                ValueFunction listener = (ValueFunction) obj2;
                LaunchBlock block = new LaunchBlock(listener, null, (byte) 11);
                // UNDISPATCHED starts the block at once in the calling thread, running up to its
                // first suspension, rather than posting it to a dispatcher.
                CoroutineLauncher.launch(scope, null, CoroutineStart.UNDISPATCHED, block, 1);
                return emptyResult;
            }
            case 14: {
                TextSelectionState selectionState = (TextSelectionState) obj;
                // The packed size keeps its width in the upper 32 bits, and only the width is used
                // below.
                long containerSize = ((LastSize) ((StateSource) obj2).getValue()).size;
                Offset dragOffset = selectionState.getOffset();
                // stays unspecified unless a line centre near the drag position is found
                long center = 9205357640488583168L;
                // With no drag position, no layout text or empty text, the centre stays
                // unspecified.
                if (dragOffset != null) {
                    long dragPosition = dragOffset.packed;
                    TextContent content = selectionState.getLayoutInput();
                    if (content != null && content.text.length() != 0) {
                        SelectionHandle handle = (SelectionHandle) selectionState.selectionMode.getValue();
                        int handleIndex;
                        if (handle == null) {
                            handleIndex = -1;
                        } else {
                            // The handle's ordinal is mapped through a lookup table; a null handle
                            // gives -1, which leaves the centre unspecified.
                            handleIndex = SelectionMaps.selectionModeIndex[handle.ordinal()];
                        }
                        if (handleIndex != -1) {
                            long rawOffset;
                            // Values 1 and 2 read the text offset from the upper 32 bits of the
                            // packed selection, and value 3 reads it from the lower 32 bits.
                            if (handleIndex != 1 && handleIndex != 2) {
                                if (handleIndex != 3) {
                                    Check.fail();
                                    return offsetResult;
                                }
                                long packed = selectionState.getSelection().packed;
                                int marker = TextRangeUtils.stableMarker;
                                rawOffset = packed & 4294967295L;
                            } else {
                                long packed = selectionState.getSelection().packed;
                                int marker = TextRangeUtils.stableMarker;
                                rawOffset = packed >> 32;
                            }
                            int offset = (int) rawOffset;
                            // A missing layout holder, layout or layout text also leaves the
                            // centre unspecified.
                            TextLayoutHolder holder = selectionState.layoutHolder;
                            if (holder != null) {
                                TextLayoutResult layout = holder.currentLayout();
                                if (layout != null) {
                                    TextLayoutHolder sourceHolder = selectionState.layoutHolder;
                                    if (sourceHolder != null) {
                                        TextContent layoutText = (TextContent) sourceHolder.source.input;
                                        if (layoutText != null) {
                                            // The offset is passed through the state's mapper and
                                            // clamped to 0..length, so an out-of-range offset
                                            // still picks the first or the last line.
                                            int clampedOffset = MathUtils.clampInt(selectionState.mapper.mapOffset(offset), 0, layoutText.text.length());
                                            // The drag position's x is the float stored in the
                                            // upper 32 bits of the layout's packed result.
                                            float px = Float.intBitsToFloat((int) (layout.getPosition(dragPosition) >> 32));
                                            ParagraphLayout metrics = layout.metrics;
                                            LineIndexer indexer = metrics.indexer;
                                            int line = indexer.lineOf(clampedOffset);
                                            float lineStart = metrics.getLineStart(line);
                                            float lineEnd = metrics.getLineEnd(line);
                                            // x is clamped to the line's horizontal extent; min
                                            // and max allow for lines whose start lies to the
                                            // right of their end.
                                            float clampedPx = MathUtils.clampFloat(px, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd));
                                            // The centre is set only when the size is zero or the
                                            // clamp moved x by at most half the width. With width
                                            // 200, x 350 on a line ending at 250 moves 100 and is
                                            // kept, while x 360 moves 110 and is rejected. Integer
                                            // division makes width 201 also give 100.
                                            if (LastSize.isEqual(containerSize, 0L) || !(Math.abs(px - clampedPx) > ((int) (containerSize >> 32)) / 2)) {
                                                float top = indexer.lineTop(line);
                                                // Vertical middle of the line: top 10 and bottom 30
                                                // give 20.
                                                float middle = (indexer.lineBottom(line) - top) / 2.0f + top;
                                                // Packs the clamped x into the upper 32 bits and the
                                                // middle y into the lower 32 bits, both as raw float
                                                // bits.
                                                center = ((long) Float.floatToRawIntBits(clampedPx) << 32) | (Float.floatToRawIntBits(middle) & 4294967295L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                offsetResult = new Offset(center);
                return offsetResult;
            }
            case 15: {
                ActionTarget actionTarget = (ActionTarget) obj;
                ActivityLauncher navigator = (ActivityLauncher) obj2;
                LinkAddress address = (LinkAddress) actionTarget.address;
                // Only URL addresses are opened; any other address kind does nothing.
                if (address instanceof UrlAddress) {
                    try {
                        String url = ((UrlAddress) address).url;
                        try {
                            navigator.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // A missing handler becomes an IllegalArgumentException naming the
                            // URL. The outer catch then swallows it, along with any other
                            // IllegalArgumentException raised while parsing or launching.
                            throw new IllegalArgumentException(StringFormatter.concat("Can't open ", url, "."), e);
                        }
                    } catch (IllegalArgumentException e) {
                        // a link that cannot be opened is ignored
                    }
                }
                return emptyResult;
            }
            default: {
                ServiceOrderViewModel viewModel = (ServiceOrderViewModel) obj;
                WorkPhoto photo = (WorkPhoto) obj2;
                viewModel.uploadPhoto(photo);
                return emptyResult;
            }
        }
    }
}
