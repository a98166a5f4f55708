package unnamed;

/**
 * A composable-style function object that holds a card's header, content, footer, shape and four
 * padding values. When invoked with a composer and change flags, it either renders through
 * CardLayout.render or tells the composer to skip. To render, it wraps footer and scope in a
 * SlotContent lambda and resolves the content color from the theme.
 */
public final class PaddedSlot implements SuspendFunction2 {
    public final SuspendFunction2 header;
    public final SuspendFunction2 content;
    public final OutlineShape shape;
    public final long topPadding;
    public final long rightPadding;
    public final long bottomPadding;
    public final long endPadding;
    public final SuspendFunction2 footer;
    public final RenderLambda scope;

    public PaddedSlot(SuspendFunction2 header, SuspendFunction2 content, OutlineShape shape, long topPadding, long rightPadding, long bottomPadding, long endPadding, SuspendFunction2 footer, RenderLambda composableLambdaImpl) {
        this.header = header;
        this.content = content;
        this.shape = shape;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
        this.endPadding = endPadding;
        this.footer = footer;
        this.scope = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        UiComposer composerState = (UiComposer) composer;
        int changed = (int)((Number) integer).intValue();
        // Passes bit 0 of changed and whether the low two bits differ from 2; for changed = 2 the
        // second argument is false, and for 0 or 1 it is true.
        if (composerState.shouldRun(changed & 1, (changed & 3) != 2)) {
            // Wraps footer and scope into a composable lambda tied to this composer, and does so
            // on each run before render uses it.
            RenderLambda scope = ComposableLambdas.composableLambda(1367541877, new SlotContent(this.footer, this.scope, (byte)1), composerState);
            long textColor = ThemeColors.resolve(ColorToken.CONTENT, composerState);
            // The argument order differs from the field order: textColor sits between topPadding
            // and rightPadding.
            CardLayout.render(scope, null, this.header, this.content, this.shape, this.topPadding, textColor, this.rightPadding, this.bottomPadding, this.endPadding, composerState, 6);
        } else {
            composerState.skip();
        }
        return EmptyResult.INSTANCE;
    }
}
