package unnamed;

import android.app.Activity;

/**
 * Stand-in for androidx's ComponentActivity, the base of the app's activities; what they call
 * comes from android.app.Activity.
 */
public class BaseActivity extends Activity {
}
