/*
 * Posts runnables to an Android Handler with a delay and lets them be withdrawn later by the same
 * object. Each schedule call adds a node to a doubly linked chain that ends at a sentinel head,
 * then posts that node's WeakRunnable wrapper; the chain holds the runnable strongly while it
 * waits. The wrapper unlinks its node and then runs the runnable, while cancel finds the node,
 * unlinks it and removes the wrapper from the handler. All nodes share one lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>
 * Allows post Runnable object containing closure to
 * Message Queue with the ability to revoke it.
 * </p>
 */
public class RunnableScheduler {

    public final CallbackHandler handler;
    public final TaskNode head;
    public Lock lock = new ReentrantLock();

    public RunnableScheduler(){
        // The sentinel carries the scheduler's lock and no runnable; head.previous is always the
        // newest pending node.
        head = new TaskNode(lock,null);
        // Handler's no-argument constructor binds to the calling thread's Looper, so runnables run
        // on the thread that built the scheduler.
        handler = new CallbackHandler();
    }

    /**
     * Post Runnable to be executed after the given delay.
     * @param runnable Runnable to invoke
     * @param delay millisecond delay
     * @return {@code true} if queue success to post the Runnable,
     * {@code false} otherwise.
     */
    public final boolean schedule(Runnable runnable, long delay){
        Objects.requireNonNull(runnable, "Runnable can't be null");
        // link returns a new wrapper each time, so scheduling one runnable twice gives two nodes
        // and two posts.
        return handler.postDelayed(head.link(runnable), delay);
    }

    /**
     * Remove Runnable from Runnable Queue.
     * @param runnable Runnable that has not invoked
     */
    public final void cancel(Runnable runnable){
        WeakRunnable removeAction = null;
        head.lock.lock();
        try {
            // Walks from newest to oldest and compares by identity, so only the most recently
            // scheduled copy is cancelled.
            TaskNode current = head.previous;
            while (current!=null){
                if (current.runnable == runnable){
                    // unlink takes the same lock again, which a ReentrantLock allows.
                    removeAction = current.unlink();
                    break;
                }
                current = current.previous;
            }
        }finally {
            head.lock.unlock();
        }
        // Removal happens after the lock is released; removeCallbacks drops every pending post of
        // that wrapper object.
        if (removeAction!=null)
            handler.removeCallbacks(removeAction);
    }


    public static class CallbackHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            // Do nothing
        }
    }

    public static class TaskNode{
        public Lock lock;
        public TaskNode previous;
        public TaskNode next;
        public final Runnable runnable;
        public final WeakRunnable removeTask;

        public TaskNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            removeTask = new WeakRunnable(new WeakReference<>( runnable), new WeakReference<>(this));
        }

        private WeakRunnable link(Runnable runnable){
            TaskNode taskNode = new TaskNode(lock, runnable);
            lock.lock();
            try {
                if (previous!=null)
                    previous.next = taskNode;
                // Inserts the new node between the former newest node and this head.
                taskNode.previous = previous;
                previous = taskNode;
                taskNode.next = this;
            } finally {
                lock.unlock();
            }
            return taskNode.removeTask;
        }

        /**
         * Joins the neighbours and clears both links, so a second call on the same node changes
         * nothing.
         */
        public WeakRunnable unlink(){
            lock.lock();
            try {
                if (next!=null)
                    next.previous = previous;
                if (previous!=null){
                    previous.next = next;
                }
                next = null;
                previous = null;
            } finally {
                lock.unlock();
            }
            return removeTask;
        }

    }

    public static class WeakRunnable implements Runnable{
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;
        public WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node!=null)
                // Detach this task from the chain before running it.
                node.unlink();
            if (runnable!=null)
                runnable.run();
        }
    }
}
