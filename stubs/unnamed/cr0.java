package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the toolkit's node factory: makes the view a new node group shows. NodeFactory is
 * the same type under the name the login screen uses.
 */
public interface cr0 {
    View create(Context context);
}
