package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the saved-state library's registry: providers by key, whose states are saved
 * together.
 */
public final class wb1 {
    public final Map<String, kx1> providers = new LinkedHashMap<>();

    /** Registers provider under key. */
    public void r(String key, kx1 provider) {
        providers.put(key, provider);
    }
}
