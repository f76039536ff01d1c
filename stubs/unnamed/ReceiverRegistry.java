// Stand-in for Play Billing's purchase-broadcast receiver holder: the stand-in store sends no broadcasts.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverRegistry {
    public boolean registered;
    public final Holder holder = new Holder();

    public static class Holder {
        public final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Purchases reach the app through the client's listeners, never by broadcast.
            }
        };
    }
}
