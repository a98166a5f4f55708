package unnamed;

/**
 * Stand-in for the runtime's string building and hash mixing helpers.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static StringBuilder format(Object first, Object second, Object third, Object fourth, Object fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder newBuilder(Object first, Object second, Object third, Object fourth, Object fifth) {
        return format(first, second, third, fourth, fifth);
    }

    public static StringBuilder startToString(Object first, Object second, Object third, Object fourth, Object fifth) {
        return format(first, second, third, fourth, fifth);
    }

    public static void append(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    public static String finish(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    /** Adds a boolean's hash to hash, then multiplies by factor. */
    public static int hashBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** Adds a long's hash to hash, then multiplies by factor. */
    public static int mix(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** Adds a float's hash to hash, then multiplies by factor. */
    public static int hashFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** Ends a transformed drawing: restores the canvas and its size as they were before. */
    public static void restoreCanvas(CanvasDrawing drawing, long size) {
        drawing.getCanvas().restore();
        drawing.setCanvasSize(size);
    }
}
