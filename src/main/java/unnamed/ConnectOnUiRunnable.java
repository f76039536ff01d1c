package unnamed;

/**
 * Holds the arguments for one connection request and hops onto the activity's UI thread to run it.
 */
public class ConnectOnUiRunnable implements Runnable {
    public final BillingManager billingManager;
    public final boolean reconnect;
    public final RequestType requestType;

    public ConnectOnUiRunnable(final BillingManager billingManager, final boolean reconnect, final RequestType requestType) {
        this.billingManager = billingManager;
        this.reconnect = reconnect;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        // Silently does nothing when the activity fails isValid, so no callback fires in that
        // case.
        if (BillingManager.isValid(billingManager.activity)) {
            billingManager.activity.runOnUiThread(new StartConnectionRunnable(this));
        }
    }
}
