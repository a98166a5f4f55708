package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.reflect.KClass;

/**
 * Stand-in for the dependency container (Koin) and its root scope: definitions registered by
 * class, resolved with d. A single is made once, on its first lookup.
 */
public final class by1 {
    private final HashMap<List<Object>, Definition> definitions = new HashMap<>();

    /** Registers instance as the value of type. */
    public synchronized void declare(Class<?> type, Object instance) {
        Definition definition = new Definition(null);
        definition.instance = instance;
        definitions.put(key(dt1.a(type), null), definition);
    }

    public synchronized void single(Class<?> type, uh0 body) {
        definitions.put(key(dt1.a(type), null), new Definition(body));
    }

    /** The value of type under qualifier (null for none). */
    public synchronized Object d(KClass type, Object qualifier) {
        Definition definition = definitions.get(key(type, qualifier));
        if (definition == null) {
            throw new IllegalStateException("No definition found for type '" + type + "'");
        }
        return get(definition);
    }

    /** Makes the eager singles: the app registers none. */
    public synchronized void startEagerInstances() {
    }

    private Object get(Definition definition) {
        if (definition.instance == null) {
            definition.instance = definition.body.f(this, new ni1());
        }
        return definition.instance;
    }

    private static List<Object> key(KClass type, Object qualifier) {
        return Arrays.asList(type, qualifier);
    }

    private static final class Definition {
        final uh0 body;
        Object instance;

        Definition(uh0 body) {
            this.body = body;
        }
    }
}
