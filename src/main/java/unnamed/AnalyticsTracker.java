package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shared analytics holder of the rating dialog. RatingDialog sets the activity and the analytics
 * instance when analytics are enabled; until then events are dropped.
 */
public class AnalyticsTracker {
    public static AnalyticsTracker instance;
    public Activity activity;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Created on first call and kept for the life of the process.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Events sent before firebaseAnalytics is set are dropped, not queued.
     */
    public void logEvent(String name, Bundle params) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(name, params);
        }
    }
}
