package unnamed;

/**
 * Describes a node that holds one NodeCallback. create builds a ValueNode that carries it, update
 * copies it onto an existing node, and equality compares the callback by reference.
 */
final class ValueNodeElement extends NodeElement {
    public final NodeCallback target;

    public ValueNodeElement(NodeCallback target) {
        this.target = target;
    }

    @Override
    public final ElementNode create() {
        ValueNode node = new ValueNode();
        node.target = this.target;
        return node;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueNodeElement)) return false;
        NodeCallback other = ((ValueNodeElement)o).target;
        // Two distinct callback objects make the elements unequal, even if those callbacks compare
        // equal.
        return this.target == other;
    }

    @Override
    public final void update(ElementNode node) {
        ((ValueNode)node).target = this.target;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }
}
