package unnamed;

import java.util.List;

/**
 * Stand-in for the gesture runtime's data of one pointer in an input event. Positions are packed
 * offsets.
 */
public final class PointerSample {
    public final long id;
    public final long uptime;
    public final long position;
    public final long screenPosition;
    public final boolean down;
    public final float pressure;
    public final int pointerType;
    public final boolean hovering;
    public final List history;
    public final long scrollDelta;
    public final long originalPosition;
    public final int classification;

    public PointerSample(long id, long uptime, long position, long screenPosition, boolean down, float pressure, int pointerType,
            boolean hovering, List history, long scrollDelta, long originalPosition, int classification) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.screenPosition = screenPosition;
        this.down = down;
        this.pressure = pressure;
        this.pointerType = pointerType;
        this.hovering = hovering;
        this.history = history;
        this.scrollDelta = scrollDelta;
        this.originalPosition = originalPosition;
        this.classification = classification;
    }
}
