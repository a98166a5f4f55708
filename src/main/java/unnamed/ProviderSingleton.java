package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context element that also reports a priority: variant 0, which is the shared
 * INSTANCE, gives 0, and every other variant gives 1. fold calls its function parameter with the
 * other argument and this element in both branches. plus, minusKey and get delegate to StringUtils
 * helpers.
 */
public final class ProviderSingleton implements ScaledElement {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton((byte)0);
    public final byte variant;

    public ProviderSingleton(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object fold(Object operation, Function2 initial) {
        switch (this.variant) {
            case 1:
                return initial.invoke(operation, this);

            default:
                return initial.invoke(operation, this);

        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext element) {
        return StringUtils.plusContext(this, element);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key element) {
        return StringUtils.minusKey(this, element);
    }

    @Override
    public final float getPriority() {
        switch (this.variant) {
            case 0:
                return 0.0f;

            default:
                return 1.0f;

        }
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key element) {
        return StringUtils.getElement(this, element);
    }
}
