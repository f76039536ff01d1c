package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one Volley request queue of the app. appContext is also read by JsonRequest for its
 * headers.
 */
public class VolleyHelper {
    public static Context appContext;
    private static VolleyHelper instance;
    private RequestQueue requestQueue;

    public static void init(Context context) {
        // The application context is kept, not the caller's, so this static field does not hold an
        // activity.
        appContext = context.getApplicationContext();
    }

    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            // appContext is set only on the first call; contexts passed on later calls are
            // ignored.
            init(context);
            instance = new VolleyHelper();
        }
        return instance;
    }

    /**
     * Built as Volley.newRequestQueue builds it on current Android: a disk cache and HurlStack.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new DiskBasedCache(new File(appContext.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            // The queue is started once, on first use, and its cache lives in a volley folder
            // under the cache directory.
            requestQueue.start();
        }
        return requestQueue;
    }
}
