package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Stand-in for the dependency container (Koin) and its root scope: definitions registered by
 * class, resolved with get. A single is made once, on its first lookup.
 */
public final class Scope {
    private final HashMap<List<Object>, Definition> definitions = new HashMap<>();

    /** Registers instance as the value of type. */
    public synchronized void declare(Class<?> type, Object instance) {
        Definition definition = new Definition(null);
        definition.instance = instance;
        definitions.put(key(Reflection.getOrCreateKotlinClass(type), null), definition);
    }

    public synchronized void single(Class<?> type, SuspendFunction2 body) {
        definitions.put(key(Reflection.getOrCreateKotlinClass(type), null), new Definition(body));
    }

    /** The value of type under qualifier (null for none). */
    public synchronized Object get(KClass type, Object qualifier) {
        Definition definition = definitions.get(key(type, qualifier));
        if (definition == null) {
            throw new IllegalStateException("No definition found for type '" + type + "'");
        }
        return instance(definition);
    }

    /** The app Context registered in the container. */
    public Context androidContext() {
        return (Context) get(Reflection.getOrCreateKotlinClass(Context.class), null);
    }

    /** Makes the eager singles: the app registers none. */
    public synchronized void startEagerInstances() {
    }

    private Object instance(Definition definition) {
        if (definition.instance == null) {
            definition.instance = definition.body.invoke(this, new ParametersHolder());
        }
        return definition.instance;
    }

    private static List<Object> key(KClass type, Object qualifier) {
        return Arrays.asList(type, qualifier);
    }

    private static final class Definition {
        final SuspendFunction2 body;
        Object instance;

        Definition(SuspendFunction2 body) {
            this.body = body;
        }
    }
}
