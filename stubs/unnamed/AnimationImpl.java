package unnamed;

/**
 * Stand-in for the platform magnifier window, which the host provides nothing for: it keeps its
 * pixel size, where it is shown, and how often its content was copied again.
 */
public class AnimationImpl implements Animation {
    private final long size;
    public long position = 9205357640488583168L;
    public boolean shown;
    public int contentUpdates;

    public AnimationImpl(long size) {
        this.size = size;
    }

    @Override
    public void update(long position, long center, float zoom) {
        this.position = position;
        this.shown = true;
    }

    /** Copies the content under it again. */
    public void updateContent() {
        contentUpdates++;
    }

    public void dismiss() {
        shown = false;
    }

    /** Its packed int size. */
    public long getSize() {
        return size;
    }
}
