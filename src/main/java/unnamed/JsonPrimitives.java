/*
 * Small helpers for kotlinx.serialization JSON primitives: wrapping a nullable string as a
 * primitive, and narrowing an element to JsonPrimitive with a descriptive error.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.InlineClassDescriptorKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonPrimitives {
    public static final SerialDescriptor unquotedLiteralDescriptor = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlinx.serialization.json.JsonUnquotedLiteral", StringSerializer.INSTANCE);

    public static final JsonPrimitive jsonPrimitive(String value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        // The true flag marks the literal as a string, so it is written quoted; a null value maps
        // to JsonNull instead.
        return new JsonLiteral(value, true, null);
    }

    public static final JsonPrimitive asPrimitive(JsonElement element) {
        JsonPrimitive primitive;
        if (element instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) element;
        } else {
            primitive = null;
        }
        // An object or array element fails here with its Kotlin class in the message; a null
        // element throws earlier, at getClass.
        if (primitive == null) {
            throw new IllegalArgumentException("Element " + Reflection.getOrCreateKotlinClass(element.getClass()) + " is not a JsonPrimitive");
        }
        return primitive;
    }
}
