package unnamed;

/**
 * Stand-in for the toolkit's AlertDialog. It shows in place, as a card in the screen, not in a
 * window of its own; so there is nothing outside it to tap, and onDismissRequest is not called.
 */
public final class DialogKt {
    private static final int KEY = 0xD1A1;

    private DialogKt() {
    }

    public static void AlertDialog(Producer onDismissRequest, RenderLambda confirmButton, UiModifier modifier, SuspendFunction2 dismissButton,
            SuspendFunction2 title, SuspendFunction2 text, OutlineShape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, Object properties, Composer composer, int changed, int defaults) {
        PaddedSlot content = new PaddedSlot(title, text, shape, containerColor, iconContentColor, titleContentColor, textContentColor,
                dismissButton, confirmButton);
        ComposableLambdas.composableLambda(KEY, content, composer).invoke(composer, 6);
    }
}
