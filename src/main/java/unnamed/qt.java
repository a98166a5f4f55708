package unnamed;

/**
 * Element reads take a descriptor and the element's index; g and u also receive the previously
 * decoded value.
 */
public interface qt {
    bq1 q();

    void p(r12 descriptor);

    boolean r(r12 descriptor, int index);

    byte l(oo1 descriptor, int index);

    char j(oo1 descriptor, int index);

    double i(oo1 descriptor, int index);

    int h(r12 descriptor);

    float k(oo1 descriptor, int index);

    z00 c(oo1 descriptor, int index);

    int v(r12 descriptor, int index);

    long z(r12 descriptor, int index);

    Object g(r12 descriptor, int index, ky0 deserializer, Object previousValue);

    Object u(r12 descriptor, int index, ky0 deserializer, Object previousValue);

    short o(oo1 descriptor, int index);

    String m(r12 descriptor, int index);
}
