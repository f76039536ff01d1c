package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Started by the splash: sets up the request queue's context, then, once delayMillis have passed,
 * brings the template catalog up to date with the backend (WallpaperSyncManager, in the
 * background).
 */
public class AppInitializer {
    public Context context;

    public AppInitializer(Context context) {
        // The application context is kept, so the delayed task does not hold on to the splash
        // activity.
        this.context = context.getApplicationContext();
    }

    public void init(int delayMillis) {
        // Runs at once; the catalog sync follows only after delayMillis.
        VolleyHelper.init(context);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                new WallpaperSyncManager(context).startSync(1);
            }
        }, delayMillis);
    }
}
