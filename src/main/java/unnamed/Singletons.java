/*
 * Holds a single shared StateHolder, created along with the class and reached through INSTANCE.
 */
package unnamed;

public final class Singletons
{
	public static final Singletons INSTANCE = new Singletons();

	public final StateHolder state = new StateHolder();
}
