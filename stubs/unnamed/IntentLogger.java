package unnamed;

import android.app.PendingIntent;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

/**
 * Stand-in for small library helpers merged under one name: building JSON objects from pairs, and
 * sending a text classification's PendingIntent.
 */
public final class IntentLogger {
    private IntentLogger() {
    }

    /**
     * A JSON object of the pairs in order. Values may be JSON elements, strings, numbers, booleans
     * or null.
     */
    @SafeVarargs
    public static JsonObject jsonObjectOf(Pair<String, ?>... pairs) {
        Map<String, JsonElement> content = new LinkedHashMap<>();
        for (Pair<String, ?> pair : pairs) {
            content.put(pair.getFirst(), toJson(pair.getSecond()));
        }
        return new JsonObject(content);
    }

    /** The pairs as a JSON object, as jsonObjectOf makes it. */
    @SafeVarargs
    public static JsonObject toMap(Pair<String, ?>... pairs) {
        return jsonObjectOf(pairs);
    }

    /** Sends pendingIntent; one that was cancelled sends nothing. */
    public static void log(PendingIntent pendingIntent) {
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // nothing to start
        }
    }

    private static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return JsonElementKt.JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return JsonElementKt.JsonPrimitive((Boolean) value);
        }
        return JsonElementKt.JsonPrimitive((String) value);
    }
}
