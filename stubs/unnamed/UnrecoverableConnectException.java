package unnamed;

import java.io.IOException;

/**
 * Stand-in for the HTTP client's connect failure that no other route can recover from.
 */
public class UnrecoverableConnectException extends IOException {
    public UnrecoverableConnectException(String message) {
        super(message);
    }
}
