package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lorroria.R;

/**
 * Stand-in for androidx's setContent for activities: hosts a composition in the activity.
 */
public final class ContentSetter {
    private ContentSetter() {
    }

    /**
     * Makes content the activity's view, shown through a new composer and kept up to date, and
     * tags the window's views with the activity as their lifecycle owner.
     */
    public static void setComposeContent(Activity activity, ComposableBlock content) {
        activity.getWindow().getDecorView().setTag(R.id.view_tree_lifecycle_owner, activity);
        LinearLayout host = new LinearLayout(activity);
        host.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(host);
        Composer.start(new UiComposer(host, content));
    }
}
