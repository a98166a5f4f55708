package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the HTTP client's thread factory: threads under one name, daemon or not.
 */
public final class PoolThreadFactory implements ThreadFactory {
    private final String name;
    private final boolean daemon;

    public PoolThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
