/*
 * Immutable holder of one optional suspend handler, compared by the handler's identity rather than
 * by value; DEFAULT carries no handler.
 */
package unnamed;

public final class HandlerHolder {
    public static final HandlerHolder DEFAULT = new HandlerHolder(63, null);
    public final SuspendFunction1 handler;

    public HandlerHolder(int i, SuspendFunction1 suspendFunction1) {
        SuspendFunction1 suspendFunction12;
        // Bit 0 of i forces the handler to null whatever the argument is; DEFAULT passes 63, where
        // 63 & 1 = 1, so its handler is null.
        if ((i & 1) != 0) {
            suspendFunction12 = null;
        } else {
            suspendFunction12 = suspendFunction1;
        }
        this.handler = suspendFunction12;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HandlerHolder) {
            return this.handler == ((HandlerHolder) obj).handler;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        SuspendFunction1 suspendFunction1 = this.handler;
        return (suspendFunction1 != null ? suspendFunction1.hashCode() : 0) * 28629151;
    }
}
