package unnamed;

/**
 * Stand-in for the toolkit's pointer input scope: hands out the next pointer event of a pass, or
 * returns COROUTINE_SUSPENDED and resumes continuation with it later.
 */
public interface TouchScope {
    Object awaitEvent(TouchPass pass, Continuation continuation);
}
