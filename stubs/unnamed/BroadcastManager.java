// Stand-in for Play Billing's broadcast manager: registers and unregisters the (silent) purchase receiver.
package unnamed;

import android.content.Context;

public class BroadcastManager {
    public final Context context;
    public final ReceiverRegistry registry = new ReceiverRegistry();

    public BroadcastManager(Context context) {
        this.context = context;
    }

    /**
     * Unregisters the receiver if it was registered.
     */
    public void a() {
        if (registry.registered) {
            context.unregisterReceiver(registry.holder.receiver);
            registry.registered = false;
        }
    }
}
