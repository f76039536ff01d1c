/*
 * Settings screen that inflates fragment_setting, routes seven rows through onClick, and mirrors
 * the system notification permission in a switch. A click either starts BaseFragmentActivity with
 * an integer extra, opens more apps, shows a rating dialog or launches a share chooser. The user
 * cannot toggle the switch directly: touching it opens the system notification settings, and
 * onResume re-reads the real permission, stores it under open_notification and sets the switch.
 * onCreateView must run before onViewCreated and onResume, because both use the views it looks up.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Row containers found in onCreateView and given this fragment as click listener in
     * onViewCreated; onClick tells them apart by view id.
     */
    private LinearLayout
            btnMoreApp,
            btnFeedBack,
            btnRateUs,
            btnShare,
            btnAboutUs,
            btnPremium,
            btnPrivacyPolicy;
    /**
     * Last permission value read in onResume, also saved to preferences under open_notification.
     */
    public boolean isSwitchOpenNotification;
    private SwitchCompat switchNotification;
    private AlertDialog dialog;

    /**
     * Passes the integer under EXTRA_FRAGMENT_SIGNUP to BaseFragmentActivity, which reads it; this
     * fragment does not interpret 2, 3, 5 or 6 itself.
     */
    public final void openFragment(int fragmentVal) {
        startActivity(new Intent(baseActivity, BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", fragmentVal));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAboutUs:
                openFragment(3);
                break;
            case R.id.btnFeedBack:
                openFragment(2);
                break;
            case R.id.btnMoreApp:
                AdConfigManager.getInstance().openMoreApps(baseActivity);
                break;
            case R.id.btnPremium:
                openFragment(5);
                break;
            case R.id.btnPrivacyPolicy:
                openFragment(6);
                break;
            case R.id.btnRateUs:
                // Any Throwable while building or showing the rating dialog is printed and
                // swallowed, so it does not escape the click.
                try {
                    if (ActivityUtil.isActivityValid(baseActivity)) {
                        RatingDialog.RatingConfig config = new RatingDialog.RatingConfig(baseActivity);
                        config.icon = ResourceUtil.getDrawable(baseActivity, R.drawable.edited_logo);
                        config.appName = getString(R.string.display_name);
                        config.alwaysShow = false;
                        config.dontAskAgain = true;
                        config.analyticsEnabled = Boolean.FALSE;
                        // The store link uses the runtime package name rather than a fixed id.
                        config.marketUrl = "http://play.google.com/store/apps/details?id=" + baseActivity.getPackageName();
                        config.callback = new FeedbackListener(baseActivity);
                        RatingDialog ratingDialog = config.build();
                        ratingDialog.showFor(RatingDialog.RatingType.LOTTIE);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case R.id.btnShare:
                Activity activity = getActivity();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("android.intent.extra.SUBJECT", "Share Application");
                // share_email_body is a format string that receives the app name as its first
                // argument, and a store link for this package is appended after it.
                intent.putExtra("android.intent.extra.TEXT", String.format(activity.getString(R.string.share_email_body), new Object[]{activity.getString(R.string.app_name)}) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                try {
                    activity.startActivity(Intent.createChooser(intent, "Share with.."));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_setting, viewGroup, false);
        btnMoreApp = inflate.findViewById(R.id.btnMoreApp);
        btnFeedBack = inflate.findViewById(R.id.btnFeedBack);
        btnRateUs = inflate.findViewById(R.id.btnRateUs);
        btnShare = inflate.findViewById(R.id.btnShare);
        btnAboutUs = inflate.findViewById(R.id.btnAboutUs);
        btnPremium = inflate.findViewById(R.id.btnPremium);
        btnPrivacyPolicy = inflate.findViewById(R.id.btnPrivacyPolicy);
        switchNotification = inflate.findViewById(R.id.switchNotification);

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtil.refresh(getActivity());
        // The permission is read again on each resume because the user may have changed it in the
        // system screen opened from the switch. The checks skip this when the activity is invalid
        // or the fragment is detached.
        if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
            isSwitchOpenNotification = (new NotificationChecker(baseActivity)).areNotificationsEnabled();
            AppPreferences prefs = AppPreferences.getInstance();
            prefs.editor.putBoolean("open_notification", isSwitchOpenNotification);
            // commit writes synchronously, unlike apply.
            prefs.editor.commit();
            if (isSwitchOpenNotification) {
                switchNotification.setChecked(true);
            } else {
                switchNotification.setChecked(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        btnPrivacyPolicy.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnAboutUs.setOnClickListener(this);
        btnPremium.setOnClickListener(this);
        setToolbarTitle("Settings");
        // Not clickable, so a tap cannot flip the switch locally; its checked state is set only in
        // onResume.
        switchNotification.setClickable(false);
        // Touching the switch opens the system notification settings for this app
        switchNotification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    // From Lollipop on, the app's notification settings screen is opened. Both the
                    // app_package/app_uid extras and the APP_PACKAGE extra are set because
                    // different platform releases read different keys. Older releases fall back to
                    // the app details screen, addressed by a package: URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", baseActivity.getPackageName());
                        intent.putExtra("app_uid", baseActivity.getApplicationInfo().uid);
                        intent.putExtra("android.provider.extra.APP_PACKAGE", baseActivity.getPackageName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + baseActivity.getPackageName()));
                        startActivity(intent);
                    }
                }
                // Returning false leaves the touch event unconsumed, so the view still gets its
                // own handling.
                return false;
            }
        });
    }
}
