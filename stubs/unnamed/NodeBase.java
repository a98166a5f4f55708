package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

/**
 * Stand-in for the toolkit's modifier node: attached to a host, with a coroutine scope on the main
 * thread for the work it starts.
 */
public abstract class NodeBase {
    public NodeHost host;
    private CoroutineScope scope;

    /** Called once the node is attached to its host. */
    public void onAttach() {
    }

    /** Called before the node leaves its host. */
    public void onDetach() {
    }

    public final CoroutineScope getCoroutineScope() {
        if (scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(MainDispatcher.INSTANCE));
        }
        return scope;
    }
}
