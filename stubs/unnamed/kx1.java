package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the saved-state library's provider: a gives the state to save.
 */
public interface kx1 {
    Bundle a();
}
