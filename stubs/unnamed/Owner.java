package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the toolkit's host view that the composition is shown in.
 */
public class Owner extends View {
    public Owner(Context context) {
        super(context);
    }
}
