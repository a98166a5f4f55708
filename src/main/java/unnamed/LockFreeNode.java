/*
 * Node of a concurrent doubly linked list whose next and prev links are read, written and
 * compare-and-swapped through Unsafe, at field offsets resolved once in the static initialiser.
 * Subclasses report whether they are logically removed. remove splices the nearest live
 * predecessor and successor together, retrying while neighbours change. A next link holding
 * MarkerObject.EMPTY reads as no successor, as does a null link.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class LockFreeNode {
    public static final int INITIAL_STATE;
    public static final long nextOffset;
    public static final long prevOffset;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        Class cls = LockFreeNode.class;
        try {
            INITIAL_STATE = 0;
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            nextOffset = unsafe.objectFieldOffset(cls.getDeclaredField("_next$volatile"));
            prevOffset = unsafe.objectFieldOffset(cls.getDeclaredField("_prev$volatile"));
        } catch (Throwable th) {
            // rethrow lets any reflective failure, checked or not, escape the initialiser as it
            // is.
            throw rethrow(th);
        }
    }

    public abstract boolean isRemoved();

    /**
     * The new node starts with its back link on the given node, and its next link starts null.
     */
    public LockFreeNode(LockFreeNode node) {
        this._prev$volatile = node;
    }

    public final void clearPrev() {
        UnsafeHolder.UNSAFE.putObjectVolatile(this, prevOffset, null);
    }

    public final LockFreeNode getNext() {
        Object obj = UnsafeHolder.UNSAFE.getObjectVolatile(this, nextOffset);
        // The EMPTY marker is reported as null, so callers see a single value for "no successor".
        if (obj == MarkerObject.EMPTY) {
            return null;
        }
        return (LockFreeNode) obj;
    }

    // links the nearest live neighbours around this node, retrying while they change
    public final void remove() {
        // A node with no successor is left in place.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            LockFreeNode prev = (LockFreeNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, prevOffset);
            // Walks back past removed predecessors to the nearest live one, or to null.
            while (prev != null && prev.isRemoved()) {
                prev = (LockFreeNode) UnsafeHolder.UNSAFE.getObjectVolatile(prev, prevOffset);
            }
            LockFreeNode next = getNext();
            // Throws NullPointerException if the successor vanished between the two reads.
            next.getClass();
            while (true) {
                LockFreeNode next2 = next;
                // Skips forward over removed successors, stopping at a removed node whose own next
                // is null.
                if (next2.isRemoved()) {
                    next = next2.getNext();
                    if (next != null) {
                        continue;
                    }
                }
                while (true) {
                    Object obj = UnsafeHolder.UNSAFE.getObjectVolatile(next2, prevOffset);
                    // A successor whose prev is already null keeps it null; otherwise its prev is
                    // made to point at the live predecessor.
                    LockFreeNode newPrev = obj == null ? null : prev;
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeHolder.UNSAFE;
                        // The swap is retried while the successor's prev still holds the value
                        // read; if another thread changed it, the value is read again.
                        if (unsafe.compareAndSwapObject(next2, prevOffset, obj, newPrev)) {
                            if (prev != null) {
                                unsafe.putObjectVolatile(prev, nextOffset, next2);
                            }
                            // If either neighbour was removed in the meantime, the whole splice is
                            // redone from fresh reads.
                            if ((next2.isRemoved() && next2.getNext() != null) || (prev != null && prev.isRemoved())) {
                                continue retry;
                            }
                            return;
                        }
                    } while (unsafe.getObjectVolatile(next2, prevOffset) == obj);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
