/*
 * Creates partial wake locks through the application context's PowerManager, prefixing each tag so
 * "sync" becomes "WorkManager: sync", and records each lock with its tag. The lock is returned
 * unacquired.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public class WakeLocks {

    public static final String TAG = "WakeLocks";

    /**
     * Weak keys let an entry vanish once the lock is otherwise unreferenced; all writes
     * synchronize on this map.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks =
            new WeakHashMap<PowerManager.WakeLock, String>();

    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {

        Context applicationContext = context.getApplicationContext();
        PowerManager pm = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);

        tag = "WorkManager: " + tag;

        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);

        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, tag);
        }

        return wakeLock;
    }

}
