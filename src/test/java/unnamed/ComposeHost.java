package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts an activity showing content through ContentSetter, and finds its content views by text. */
final class ComposeHost {
    private ComposeHost() {
    }

    private static final List<ActivityController<BaseActivity>> shown = new ArrayList<>();

    static Activity show(SuspendFunction2 content) {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        shown.add(controller);
        Activity activity = controller.get();
        ContentSetter.setComposeContent(activity, new ComposableBlock(1, true, content));
        idle();
        return activity;
    }

    /** Destroys the activities shown, which ends their compositions. */
    static void closeAll() {
        for (ActivityController<BaseActivity> controller : shown) {
            controller.destroy();
        }
        shown.clear();
    }

    /** Runs what is posted to the main thread, such as a recomposition. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text or hint is text, or null. */
    static <T extends View> T find(Activity activity, String text) {
        for (TextView view : textViews(activity.findViewById(android.R.id.content), new ArrayList<>())) {
            if (text.contentEquals(view.getText()) || text.contentEquals(String.valueOf(view.getHint()))) {
                @SuppressWarnings("unchecked")
                T found = (T) view;
                return found;
            }
        }
        return null;
    }

    /** The texts shown, in screen order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(activity.findViewById(android.R.id.content), new ArrayList<>())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                textViews(group.getChildAt(index), found);
            }
        }
        return found;
    }
}
