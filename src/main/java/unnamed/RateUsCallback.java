package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * Settings' "Rate us" callback: feedback typed in the rating dialog is sent by email, as the share screen's
 * FeedbackListener does.
 */
public class RateUsCallback implements RatingDialog.RatingConfig.RatingCallback {
    public final SettingsFragment fragment;

    public RateUsCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarsSelected(float rating) {
    }

    @Override
    public void onRateClicked() {
    }

    @Override
    public void onFeedbackSubmitted(String message) {
        String subject = "FeedBack (" + fragment.getString(R.string.app_name) + ")";
        ActivityUtil.sendEmail(fragment.getActivity(), "info@feedback.example", subject, message);
    }

    @Override
    public void onDismissed() {
    }
}
