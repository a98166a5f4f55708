package unnamed;

/**
 * Stand-in for the platform text input service: a field opens its input session here while it is
 * focused, and hands it the text layout.
 */
public final class Repository {
    public DataSource value;
    public Settings settings;
    public TextLayoutResult layout;

    public void open(DataSource value, Settings settings) {
        this.value = value;
        this.settings = settings;
    }

    public void close() {
        value = null;
        settings = null;
        layout = null;
    }

    public boolean isOpen() {
        return value != null;
    }
}
