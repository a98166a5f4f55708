package unnamed;

/**
 * Stand-in for the saved-state registry's entry: which provider was registered under which key
 * of which map.
 */
public final class Registration {
    public final StringMap map;
    public final String key;
    public final Producer provider;

    public Registration(StringMap map, String key, Producer provider) {
        this.map = map;
        this.key = key;
        this.provider = provider;
    }
}
