package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stand-in for Kotlin's Class to KClass mapping, as the container's lookups take a KClass.
 */
public final class dt1 {
    private dt1() {
    }

    public static KClass a(Class type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
