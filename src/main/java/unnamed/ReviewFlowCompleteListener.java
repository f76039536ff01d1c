package unnamed;

import android.util.Log;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * End of the in-app review flow. Play does not tell whether a review was left, so only the end is
 * logged.
 */
public class ReviewFlowCompleteListener implements OnCompleteListener<Void> {
    public final RatingDialog host;

    public ReviewFlowCompleteListener(RatingDialog host) {
        this.host = host;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // This is logged at info level, unlike the failure, since ending the flow is the expected
        // outcome whatever the user did.
        Log.i("RatingDialog", "In-app review flow completed");
    }
}
