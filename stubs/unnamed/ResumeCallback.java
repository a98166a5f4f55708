package unnamed;

/**
 * Stand-in name for the continuation a flow's collection resumes.
 */
public interface ResumeCallback extends Continuation {
}
