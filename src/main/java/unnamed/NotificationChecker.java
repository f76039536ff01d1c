package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Reads the system setting that allows or blocks this app's notifications.
 */
public class NotificationChecker {
    private final Context context;

    public NotificationChecker(Context context) {
        this.context = context;
    }

    /**
     * Reads the setting anew on every call, so a change made in system settings shows at once.
     */
    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
