package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;
import unnamed.MoreAppsActivity;
import unnamed.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<BaseFragmentActivity> controller;
    private BaseFragmentActivity activity;

    private static ActivityController<BaseFragmentActivity> host(Intent intent) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup();
    }

    /**
     * Number 1 is Settings, as openSettings asserts.
     */
    private static Intent router(int number) {
        return new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", number);
    }

    private void setNotificationsEnabled(boolean enabled) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(enabled);
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Before
    public void openSettings() {
        // Notifications are turned off before Settings opens, so the switch's first state is
        // known.
        setNotificationsEnabled(false);
        controller = host(router(1));
        activity = controller.get();
        assertEquals("Settings", activity.toolbarTitle.getText().toString());
    }

    /** Premium, privacy policy, feedback and about us reopen the host with their numbers; 2 and 3 have no screen and close it. */
    @Test
    public void rowsOpenTheirScreens() {
        // Premium reopens the host with 5, privacy policy with 6.
        assertEquals(5, click(R.id.btnPremium).getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));

        Intent privacy = click(R.id.btnPrivacyPolicy);
        assertEquals(BaseFragmentActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(6, privacy.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        BaseFragmentActivity policy = host(privacy).get();
        WebView webView = policy.findViewById(R.id.webview);
        assertEquals("https://app-site.example/privacy-policy/", shadowOf(webView).getLastLoadedUrl());
        // The policy screen's own back button finishes its host.
        policy.findViewById(R.id.btnBack).performClick();
        assertTrue(policy.isFinishing());

        for (int id : new int[]{R.id.btnFeedBack, R.id.btnAboutUs}) {
            assertTrue(host(click(id)).get().isFinishing());
        }

        assertEquals(MoreAppsActivity.class.getName(), click(R.id.btnMoreApp).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppLinkThroughAChooser() {
        Intent chooser = click(R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "Resume Maker. Get it here: http://play.google.com/store/apps/details?id=com.resumebuilder.cvmaker"));
    }

    /** A low rating in Settings' rating dialog leads to the feedback form, whose text is emailed. */
    @Test
    public void rateUsFeedbackIsEmailed() {
        // Rate us shows a dialog and starts no activity.
        assertNull(click(R.id.btnRateUs));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_confirm_rating_no).performClick();
        ((EditText) dialog.findViewById(R.id.dialog_rating_feedback)).setText("Add more fonts");
        dialog.findViewById(R.id.dialog_rating_btn_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The typed text is sent as it was typed, in EXTRA_TEXT.
        assertEquals("Add more fonts", email.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }

    /** The switch mirrors the system setting on every resume, stores it, and a touch opens the system screen. */
    @Test
    public void notificationSwitchMirrorsTheSystemSetting() {
        SwitchCompat switchNotification = activity.findViewById(R.id.switchNotification);
        assertFalse(switchNotification.isChecked());
        // The default read here is true, so false proves a stored false rather than a missing key.
        assertFalse(AppPreferences.getInstance().preferences.getBoolean("open_notification", true));

        setNotificationsEnabled(true);
        // Pause then resume, so the switch is set again from the system setting in onResume.
        controller.pause().resume();
        assertTrue(switchNotification.isChecked());
        // The default here is false, so true proves a stored true.
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("open_notification", false));

        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is dispatched. The touch opens the system screen without toggling the
        // switch, which stays checked.
        switchNotification.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The settings intent names this app's package.
        assertEquals("com.resumebuilder.cvmaker", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertTrue(switchNotification.isChecked());
    }
}
