/*
 * Keeps producers under string keys: register appends to a lazily created mutable map, while
 * resolve hands out entries one per call from a map copied once from the constructor's
 * LinkedHashMap. The two maps are separate, so registrations do not feed resolve; matches simply
 * delegates to the matcher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HandlerRegistry implements HandlerLookup {
    public final Matcher matcher;
    public StringMap registry;
    public final StringMap frozenRegistry;

    public HandlerRegistry(LinkedHashMap linkedHashMap, Matcher matcher) {
        this.matcher = matcher;
        StringMap retryStrategy;
        // A null or empty source map leaves frozenRegistry null, and resolve then returns null for
        // every key.
        if (linkedHashMap == null || linkedHashMap.isEmpty()) {
            retryStrategy = null;
        } else {
            retryStrategy = new StringMap(linkedHashMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                retryStrategy.put(entry.getKey(), entry.getValue());
            }
        }
        this.frozenRegistry = retryStrategy;
    }

    @Override
    public final Registration register(String str, Producer producer) {
        int length = str.length();
        int i = 0;
        // Skips leading whitespace; a key that is empty or all whitespace reaches Check.fail, and
        // the method returns null if that call returns.
        while (true) {
            if (i >= length) {
                Check.fail("Registered key is empty or blank");
                return null;
            } else if (!SyncUtils.isWhitespace(str.charAt(i))) {
                StringMap stringMap = this.registry;
                if (stringMap == null) {
                    stringMap = new StringMap();
                    this.registry = stringMap;
                }
                Object handlers = stringMap.get(str);
                if (handlers == null) {
                    handlers = new ArrayList<>();
                    stringMap.put(str, handlers);
                }
                ((List) handlers).add(producer);
                return new Registration(stringMap, str, producer);
            } else {
                i = i + 1;
            }
        }
    }

    @Override
    public final boolean matches(Object obj) {
        return ((Boolean) this.matcher.test(obj)).booleanValue();
    }

    @Override
    public final Object resolve(String str) {
        StringMap stringMap = this.frozenRegistry;
        List list = stringMap != null ? (List) stringMap.get(str) : null;
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Consuming trace: for [a, b, c] the first call returns a and stores [b, c], the next
        // returns b and stores [c]; a single remaining entry is never removed, so c is returned on
        // every later call.
        if (list.size() > 1 && stringMap != null) {
            // Keep the remaining entries for later lookups of the same key
            List subList = list.subList(1, list.size());
            int index = stringMap.indexOf(str);
            if (index < 0) {
                index = ~index;
            }
            stringMap.keys[index] = str;
            stringMap.values[index] = subList;
        }
        return list.get(0);
    }
}
