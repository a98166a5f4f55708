package unnamed;

import android.view.View;

/**
 * Stand-in for the layout node a modifier node is attached to: the host view and its density.
 */
public final class NodeHost {
    public final View view;
    public final Density density;

    public NodeHost(View view, Density density) {
        this.view = view;
        this.density = density;
    }
}
