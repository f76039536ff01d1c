// Stand-in for Play Billing's service connection: a bound store service marks the client connected.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
    /**
     * Guards b and c.
     */
    public final Object a = new Object();
    /**
     * Set once the client has ended the connection; later service callbacks are then ignored.
     */
    public boolean b;
    /**
     * Told the result of the connection attempt.
     */
    public BillingClientStateListener c;
    private final BillingClientImpl client;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingClientStateListener listener;
        synchronized (a) {
            if (b) {
                return;
            }
            listener = c;
        }
        client.g = service;
        client.a = 2;
        if (listener != null) {
            listener.onResult(BillingResults.OK);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Play Billing also calls onBillingServiceDisconnected; this stub only resets the state.
        client.g = null;
        client.a = 0;
    }
}
