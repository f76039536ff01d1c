package unnamed;

import android.app.Activity;

/**
 * Calls to all methods are ignored.
 */
public final class NoOpActivityListener implements ActivityListener {

    /**
     * The activity is neither stored nor touched.
     */
    @Override
    public void onActivityResumed(final Activity activity) {

    }
}
