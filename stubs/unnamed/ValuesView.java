package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the HTTP library's read-only parameters: names with lists of values.
 */
public final class ValuesView {
    private final Map<String, List<String>> values;

    public ValuesView(Map<String, List<String>> values) {
        this.values = values;
    }

    public Set<Map.Entry<String, List<String>>> entries() {
        return Collections.unmodifiableMap(values).entrySet();
    }
}
