package unnamed;

/**
 * Holds the arguments for one connection request and hops onto the activity's UI thread to run it.
 */
public class ConnectOnUiRunnable implements Runnable {
    public final BillingManager billingManager;
    public final boolean reconnect;
    public final BillingManager.BillingStatus requestType;

    public ConnectOnUiRunnable(final BillingManager billingManager, final boolean reconnect, final BillingManager.BillingStatus requestType) {
        this.billingManager = billingManager;
        this.reconnect = reconnect;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        // Silently does nothing when the activity is not alive, so no callback fires in that
        // case.
        if (BillingManager.isContextAlive(billingManager.activity)) {
            billingManager.activity.runOnUiThread(new StartConnectionRunnable(this));
        }
    }
}
