package unnamed;

import android.app.Activity;

import com.resumebuilder.cvmaker.R;

/**
 * The rating dialog's callback for a screen: feedback the user writes goes out by e-mail.
 */
public class RatingCallback implements RatingDialog.RatingConfig.RatingCallback {
    public final Activity activity;

    public RatingCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarsSelected(float rating) {
    }

    @Override
    public void onRateClicked() {
    }

    @Override
    public void onFeedbackSubmitted(String message) {
        String subject = "FeedBack" + " (" + activity.getString(R.string.app_name) + ")";
        ActivityUtil.sendEmail(activity, "info@feedback.example", subject, message);
    }

    @Override
    public void onDismissed() {
    }
}
