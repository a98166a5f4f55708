package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the toolkit's node factory: makes the view a new node group shows.
 */
public interface NodeFactory {
    View create(Context context);
}
