package unnamed;

import java.util.List;

/**
 * Stand-in for the gesture runtime's pointer input event: one sample a pointer.
 */
public final class PointerInput {
    public final List samples;

    public PointerInput(List samples) {
        this.samples = samples;
    }
}
