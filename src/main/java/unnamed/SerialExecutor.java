/*
 * Runs submitted tasks one after another, in submission order, on a delegate executor. execute
 * queues a wrapper and starts it only when no task is current; each wrapper polls the next task
 * when its own task ends or throws.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final ArrayDeque<SerialTask> tasks;
    public final Executor delegate;
    public volatile Runnable currentTask;
    public final Object lock;

    public SerialExecutor(final Executor delegate) {
        this.delegate = delegate;
        this.tasks = new ArrayDeque<SerialTask>();
        this.lock = new Object();
    }

    public void scheduleNext() {
        synchronized (this.lock) {
            // currentTask becomes null once the queue is empty, which lets the next execute
            // restart the chain.
            if ((this.currentTask = this.tasks.poll()) != null) {
                this.delegate.execute(this.currentTask);
            }
        }
    }

    @Override
    public void execute(final Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new SerialTask(this, runnable));
            if (this.currentTask == null) {
                this.scheduleNext();
            }
        }
    }

    public static class SerialTask implements Runnable {
        public final SerialExecutor executor;
        public final Runnable task;

        public SerialTask(final SerialExecutor executor, final Runnable task) {
            this.executor = executor;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                this.task.run();
            }
            finally {
                // This call sits in finally, so a task that throws still hands over to the next
                // one.
                this.executor.scheduleNext();
            }
        }
    }
}
