/*
 * A Producer whose result depends on the size byte. With 0 it returns the list itself. With any
 * other value it returns value() of element 0, which must be a ValueSource; an empty list then
 * throws IndexOutOfBoundsException.
 */
package unnamed;

import java.util.List;

public final class ListValueFunction implements Producer {
    public final List list;
    public final byte size;

    public ListValueFunction(List arg1, byte arg2) {
        this.size = arg2;
        this.list = arg1;
    }

    @Override
    public final Object invoke() {
        switch (this.size) {
            case 0:
                return this.list;
            case 1:
                return ((ValueSource) this.list.get(0)).value();
            default:
                return ((ValueSource) this.list.get(0)).value();
        }
    }
}
