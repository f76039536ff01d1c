package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that calls onFinish once totalMillis have run down. cancel() while it runs keeps
 * it paused: resume() then runs out the time left in remainingTime. The interval is taken for
 * ticks, which nothing here listens to.
 */
public abstract class PausableCountDownTimer {
    public final long totalMillis;
    public final long intervalMillis;
    public final boolean startImmediately;
    public long remainingTime;

    /**
     * Main-looper handler, so onFinish runs on the UI thread whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long finishAt;
    private boolean running = false;
    private boolean paused = false;

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before onFinish, so the callback sees a stopped timer and a later resume()
            // does nothing.
            running = false;
            paused = false;
            remainingTime = 0L;
            onFinish();
        }
    };

    public PausableCountDownTimer(long totalMillis, long intervalMillis, boolean startImmediately) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        this.startImmediately = startImmediately;
        this.remainingTime = totalMillis;
    }

    public abstract void onFinish();

    /**
     * Counts down the remaining time from now.
     */
    public synchronized void start() {
        // Removing any pending finish first keeps a repeated start from firing onFinish twice.
        handler.removeCallbacks(finishRunnable);
        finishAt = SystemClock.elapsedRealtime() + remainingTime;
        running = true;
        paused = false;
        handler.postDelayed(finishRunnable, remainingTime);
    }

    /**
     * Stops the countdown; a countdown stopped while running can be resumed.
     */
    public synchronized void cancel() {
        handler.removeCallbacks(finishRunnable);
        // Only a running timer becomes paused; cancelling a stopped or finished one leaves nothing
        // to resume.
        paused = running;
        running = false;
    }

    public synchronized void resume() {
        // remainingTime is 0 after finishing, so a finished timer never restarts here.
        if (paused && remainingTime > 0L) {
            start();
        }
    }

    public synchronized long getRemainingTime() {
        if (running) {
            // Clamped at 0 for the moment between the deadline passing and finishRunnable running.
            return Math.max(0L, finishAt - SystemClock.elapsedRealtime());
        }
        return remainingTime;
    }

    public synchronized boolean isStopped() {
        return !running;
    }
}
