package unnamed;

/**
 * Stand-in for the runtime's count of derived-state reads in progress, which CounterAdjuster
 * raises and lowers.
 */
public class Counter {
    public int count;
}
