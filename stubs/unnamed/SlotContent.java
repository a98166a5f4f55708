package unnamed;

/**
 * Stand-in for the toolkit's alert dialog button row content: the dismiss button, if any, then
 * the confirm button. Variant 1 is the only one made here.
 */
public final class SlotContent implements SuspendFunction2 {
    public final SuspendFunction2 dismissButton;
    public final RenderLambda confirmButton;
    public final byte variant;

    public SlotContent(SuspendFunction2 dismissButton, RenderLambda confirmButton, byte variant) {
        this.dismissButton = dismissButton;
        this.confirmButton = confirmButton;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (dismissButton != null) {
            dismissButton.invoke(composer, 0);
        }
        confirmButton.invoke(composer, 0);
        return EmptyResult.INSTANCE;
    }
}
