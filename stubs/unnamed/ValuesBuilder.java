package unnamed;

import java.util.Set;

/**
 * Stand-in for the HTTP library's parameters builder: names with lists of values.
 */
public interface ValuesBuilder {
    boolean isEmpty();

    Set getSet();

    void setValues(String name, Iterable values);
}
