package unnamed;

import java.util.Iterator;

/**
 * Anything that can hand out an Iterator over its items.
 */
public interface ItemSource {
    public abstract Iterator iterator();
}
