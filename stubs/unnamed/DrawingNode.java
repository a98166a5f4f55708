package unnamed;

/**
 * Stand-in for the toolkit's draw modifier node: draws around its content.
 */
public interface DrawingNode {
    void draw(ContentScope scope);
}
