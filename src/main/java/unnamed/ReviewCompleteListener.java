/*
 * Handles the result of requesting review info from the Play review API. On success it stores the
 * info on the RatingDialog and launches the in-app review flow with completion, success and
 * failure listeners; on failure it clears the stored info.
 */
package unnamed;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final RatingDialog host;

    public ReviewCompleteListener(RatingDialog host) {
        this.host = host;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            host.reviewInfo = task.getResult();
            ReviewInfo info = host.reviewInfo;
            // The flow is launched only when both the result and the dialog's review manager are
            // non-null.
            if (info != null) {
                ReviewManager manager = host.reviewManager;
                if (manager != null) {
                    manager.launchReviewFlow(host.activity, info)
                            .addOnCompleteListener(new ReviewFlowCompleteListener(host))
                            .addOnSuccessListener(new VoidSuccessListener(host))
                            .addOnFailureListener(new ReviewFailureListener(host));
                }
            }
        } else {
            host.reviewInfo = null;
        }
    }
}
