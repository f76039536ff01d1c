/*
 * Rating-dialog callback that reacts only to submitted feedback, emailing the message through
 * ActivityUtil.sendEmail from the held activity; star taps, rate clicks and dismissal are ignored.
 */
package unnamed;

import android.app.Activity;

import com.resumebuilder.cvmaker.R;

public class FeedbackListener implements RatingDialog.RatingConfig.RatingCallback {
        public final Activity activity;

    public FeedbackListener(Activity activity) {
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
            // With an app name of Notes, the subject reads FeedBack (Notes).
            String subject = "FeedBack" + " (" + this.activity.getString(R.string
                    .app_name) + ")";
            ActivityUtil.sendEmail(this.activity, "info@feedback.example", subject, message);
        }

        @Override
        public void onDismissed() {

    }

}
