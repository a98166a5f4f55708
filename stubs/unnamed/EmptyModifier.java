package unnamed;

/**
 * Stand-in for the toolkit's empty Modifier, which changes nothing; d81.a is the one instance.
 */
public interface EmptyModifier extends UiModifier {
    EmptyModifier INSTANCE = d81.a;
}
