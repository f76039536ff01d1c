package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.resumebuilder.cvmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    /**
     * JUnit creates a fresh instance per test, so this list starts empty in each one.
     */
    private final List<String> feedback = new ArrayList<>();
    private AppCompatActivity activity;
    private RatingDialog dialog;

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built the way Settings' "Rate us" builds it.
        RatingDialog.RatingConfig config = new RatingDialog.RatingConfig(activity);
        config.icon = ContextCompat.getDrawable(activity, R.drawable.ob_rate_us_app_logo_with_shadow);
        config.appName = activity.getString(R.string.app_name);
        config.alwaysShow = false;
        config.dontAskAgain = true;
        config.analyticsEnabled = false;
        config.marketUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        config.callback = new RatingDialog.RatingConfig.RatingCallback() {
            public void onDismissed() {
            }

            public void onFeedbackSubmitted(String text) {
                feedback.add(text);
            }

            public void onRateClicked() {
            }

            public void onStarsSelected(float stars) {
            }
        };
        dialog = config.build();
        // LOTTIE shows on its first call. The threshold type in the last test does not.
        dialog.showFor(RatingDialog.RatingType.LOTTIE);
        assertTrue(dialog.isShowing());
        assertEquals("Enjoying Resume Maker?", ((TextView) dialog.findViewById(R.id.dialog_rating_title)).getText().toString());
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
        // Clicks post their effects to the main looper. Idling runs them before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lowRatingLeadsToFeedbackThatReachesTheCallback() {
        click(R.id.dialog_confirm_rating_no);
        EditText text = dialog.findViewById(R.id.dialog_rating_feedback);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_rating_btn_feedback).getVisibility());

        // The feedback field is still empty at this point.
        click(R.id.dialog_rating_btn_feedback);
        assertTrue("empty feedback keeps the form open", dialog.isShowing());
        assertTrue(feedback.isEmpty());

        // Surrounding spaces are trimmed before the callback: "  More templates please " arrives
        // as "More templates please".
        text.setText("  More templates please ");
        click(R.id.dialog_rating_btn_feedback);
        assertEquals(Collections.singletonList("More templates please"), feedback);
        assertFalse(dialog.isShowing());
    }

    /** The threshold type shows on every second launch count, from a fresh install's first. */
    @Test
    public void thresholdRatingShowsOnEverySecondLaunch() {
        // Dismissed so that only the threshold dialog's state is checked below.
        dialog.dismiss();
        // No alwaysShow, dontAskAgain or callback is set, so the threshold dialog runs on the
        // config's defaults.
        RatingDialog.RatingConfig config = new RatingDialog.RatingConfig(activity);
        config.icon = ContextCompat.getDrawable(activity, R.drawable.ob_rate_us_app_logo_with_shadow);
        config.appName = activity.getString(R.string.app_name);
        RatingDialog threshold = config.build();
        threshold.showFor(RatingDialog.RatingType.BASED_ON_THRESHOLD);
        // Each showFor counts as a launch. Count 1 stays hidden and count 2 shows, which relies on
        // the count starting fresh in each test.
        assertFalse(threshold.isShowing());
        threshold.showFor(RatingDialog.RatingType.BASED_ON_THRESHOLD);
        assertTrue(threshold.isShowing());
    }

    @Test
    public void highRatingOpensTheStore() {
        click(R.id.dialog_confirm_rating_yes);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_rating_btn_rate).getVisibility());
        click(R.id.dialog_rating_btn_rate);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // This is the marketUrl set above, completed with the app's package name.
        assertEquals("http://play.google.com/store/apps/details?id=com.resumebuilder.cvmaker", intent.getDataString());
        assertFalse(dialog.isShowing());
        // A high rating never calls onFeedbackSubmitted.
        assertTrue(feedback.isEmpty());
    }
}
