package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTP library's builder of URL-encoded parameters: encoded names with their
 * encoded values, in the order added.
 */
public final class EncodedValuesBuilder extends SharedBase {
    public final Map<String, List<String>> values = new LinkedHashMap<>();

    @Override
    public void appendAll(String name, Iterable values) {
        List<String> list = this.values.computeIfAbsent(name, key -> new ArrayList<>());
        for (Object value : values) {
            list.add((String) value);
        }
    }
}
