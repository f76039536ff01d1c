// Stand-in for Play Billing's event logger: events go to the Android log, not to Google.
package unnamed;

import com.google.android.gms.internal.play_billing.zzb;

public class EventLogger {

    public void logEvent(String event) {
        zzb.zzi("BillingClient", event);
    }

    /**
     * Logs a failed step.
     */
    public void log(String errorEvent) {
        zzb.zzj("BillingClient", errorEvent);
    }
}
