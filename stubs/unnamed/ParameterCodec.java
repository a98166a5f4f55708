package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTP library's parameter decoding.
 */
public final class ParameterCodec {
    private ParameterCodec() {
    }

    /** The builder's names and values decoded; + is a space in values only. */
    public static ValuesView decode(EncodedValuesBuilder builder) {
        Map<String, List<String>> decoded = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : builder.values.entrySet()) {
            List<String> values = decoded.computeIfAbsent(UrlEncoding.decode(entry.getKey(), false), key -> new ArrayList<>());
            for (String value : entry.getValue()) {
                values.add(UrlEncoding.decode(value, true));
            }
        }
        return new ValuesView(decoded);
    }
}
