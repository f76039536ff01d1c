package unnamed;

import android.util.Log;

import com.google.android.play.core.tasks.OnFailureListener;

/**
 * Failure of the in-app review request or flow. The dialog shows nothing in its place, so the
 * failure is only logged.
 */
public class ReviewFailureListener implements OnFailureListener {
    public final RatingDialog host;

    public ReviewFailureListener(RatingDialog host) {
        this.host = host;
    }

    @Override
    public void onFailure(Exception e) {
        // The tag is the same as in ReviewFlowCompleteListener, so both ends of the review flow
        // show under one log filter.
        Log.e("RatingDialog", "In-app review failed", e);
    }
}
