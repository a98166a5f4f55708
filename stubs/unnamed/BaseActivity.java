package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * Stand-in for androidx's ComponentActivity, the base of the app's activities; what they call
 * comes from android.app.Activity. Its result registry starts an activity for a launcher and
 * hands the result back to it.
 */
public class BaseActivity extends Activity implements LifecycleOwner {
    private final HashMap<Integer, DerivedState> waiting = new HashMap<>();
    private int lastRequestCode;

    /** Starts intent; its result goes to launcher. */
    public final void startForResult(Intent intent, DerivedState launcher) {
        waiting.put(++lastRequestCode, launcher);
        startActivityForResult(intent, lastRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DerivedState launcher = waiting.remove(requestCode);
        if (launcher != null) {
            launcher.onResult(resultCode, data);
        }
    }
}
