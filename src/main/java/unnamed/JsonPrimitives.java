package unnamed;

public abstract class JsonPrimitives {
    public static final Descriptor unquotedLiteralDescriptor = DescriptorBuilders.inlinePrimitive(StringValueSerializer.INSTANCE, "kotlinx.serialization.json.JsonUnquotedLiteral");

    /**
     * A null value maps to the JSON null node; any other string, including an empty one, becomes a
     * literal node.
     */
    public static final JsonPrimitiveNode jsonPrimitive(String value) {
        if (value == null) {
            return JsonNullNode.INSTANCE;
        }
        return new JsonLiteralNode(value, true);
    }

    /**
     * Fails with IllegalArgumentException naming the element's class when it is not a primitive.
     */
    public static final JsonPrimitiveNode asPrimitive(JsonNode element) {
        JsonPrimitiveNode primitive;
        if (element instanceof JsonPrimitiveNode) {
            primitive = (JsonPrimitiveNode) element;
        } else {
            primitive = null;
        }
        if (primitive == null) {
            throw new IllegalArgumentException("Element " + ClassReflection.classOf(element.getClass()) + " is not a JsonPrimitive");
        }
        return primitive;
    }
}
