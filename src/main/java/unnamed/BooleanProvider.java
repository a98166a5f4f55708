/*
 * A StateValue that can also report its value as a primitive boolean.
 */
package unnamed;

public interface BooleanProvider extends StateValue {

  boolean booleanValue();
}
