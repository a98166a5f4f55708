package unnamed;

/**
 * Stand-in for the barcode library's Reed-Solomon failure: the errors can't be corrected.
 */
public final class CorrectionException extends Exception {
    public CorrectionException(String message) {
        super(message);
    }
}
