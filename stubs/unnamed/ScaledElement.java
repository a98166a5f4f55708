package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for the UI runtime's motion duration scale: a coroutine context element whose priority
 * scales animation durations.
 */
public interface ScaledElement extends CoroutineContext.Element {
    CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };

    float getPriority();

    @Override
    default CoroutineContext.Key getKey() {
        return KEY;
    }
}
