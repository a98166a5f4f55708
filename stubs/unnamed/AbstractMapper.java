package unnamed;

/**
 * Stand-in for Kotlin's lambda base class that the generated function classes extend.
 */
public abstract class AbstractMapper {
}
