// Stand-in for Play Billing's in-app message request: the stand-in store has no messages to show.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.Callable;

public class InAppMessageRunnable implements Callable<Void> {
    private final BillingFlowCallback callback;

    public InAppMessageRunnable(BillingClientImpl client, Bundle payload, Activity activity, BillingFlowCallback callback) {
        this.callback = callback;
    }

    /**
     * Answers 0: no message, no action needed.
     */
    @Override
    public Void call() {
        callback.send(0, null);
        return null;
    }
}
