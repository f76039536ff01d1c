/*
 * Makes plain threads whose task first drops its own thread to background priority and then runs
 * the given work.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public PriorityThreadFactory(final int priority) {
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapper = new Runnable() {
                @Override
                public void run() {
                    try {
                        // A failure to change priority is swallowed, so the task still runs at the
                        // inherited priority.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    } catch (Throwable t) {
                    }
                    runnable.run();
                }
            };
        // The thread is returned unstarted, so the caller must start it.
        return new Thread(wrapper);
    }
}
