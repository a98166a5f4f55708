package unnamed;

/**
 * Stand-in for the offset node's small functions, chosen by kind: 0 updates the offset, 1 gives
 * the offset in the root, 2 gives where the layout sits in the root (unspecified before it is
 * placed).
 */
public final class OffsetNodeAction implements Producer {
    private final AnimatedOffsetNode node;
    private final byte kind;

    public OffsetNodeAction(AnimatedOffsetNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                node.updateOffset();
                return EmptyResult.INSTANCE;
            case 1:
                return new Offset(node.offset);
            default:
                LayoutInfo info = (LayoutInfo) node.stateValue.getValue();
                return new Offset(info != null ? info.positionInRoot : 9205357640488583168L);
        }
    }
}
