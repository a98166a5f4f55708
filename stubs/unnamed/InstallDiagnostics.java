package unnamed;

/**
 * Stand-in for the profile installer's diagnostics callback.
 */
public interface InstallDiagnostics {
    void logDiagnostic();

    void onResult(int code, Object data);
}
