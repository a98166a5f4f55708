/*
 * Contract for a message type's operations: creating, sizing, hashing and comparing layouts, plus
 * merging, freezing, initialization checks, reading and writing of message objects.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    int sizeOf(MessageLayout messageLayout);

    void mergeInto(Object obj, Object obj2);

    void makeImmutable(Object obj);

    int hashFor(MessageLayout messageLayout);

    boolean isInitialized(Object obj);

    void readFrom(Object obj, Reader reader);

    boolean sameAs(MessageLayout messageLayout, MessageLayout messageLayout2);

    void writeTo(Object obj, Writer writer, WriteContext writeContext) throws IOException;

    MessageLayout newInstance();
}
