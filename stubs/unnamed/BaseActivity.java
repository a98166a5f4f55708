package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

/**
 * Stand-in for androidx's ComponentActivity, the base of the app's activities; what they call
 * comes from android.app.Activity. Its result registry starts an activity for a launcher and
 * hands the result back to it, and hands a permission's answer to whoever asked.
 */
public class BaseActivity extends Activity implements LifecycleOwner {
    private final HashMap<Integer, DerivedState> waiting = new HashMap<>();
    private final HashMap<Integer, Producer> granting = new HashMap<>();
    private int lastRequestCode;

    /** Starts intent; its result goes to launcher. */
    public final void startForResult(Intent intent, DerivedState launcher) {
        waiting.put(++lastRequestCode, launcher);
        startActivityForResult(intent, lastRequestCode);
    }

    /** Asks for permission; onGranted runs if the answer grants it. */
    public final void requestPermission(String permission, Producer onGranted) {
        granting.put(++lastRequestCode, onGranted);
        requestPermissions(new String[] {permission}, lastRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Producer onGranted = granting.remove(requestCode);
        if (onGranted != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DerivedState launcher = waiting.remove(requestCode);
        if (launcher != null) {
            launcher.onResult(resultCode, data);
        }
    }
}
