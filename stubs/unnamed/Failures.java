package unnamed;

import java.io.IOException;

/**
 * Stand-in for the runtime's throw helpers.
 */
public final class Failures {
    private Failures() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIndexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIo(String message) throws IOException {
        throw new IOException(message);
    }
}
