/*
 * Delays the start of the app behind a progress countdown whose length depends on the stored
 * "is_login" flag. It is 5 seconds when the flag is set and 10 seconds otherwise, and the long run
 * sets the flag so later launches take the short one. Before the countdown it runs AppInitializer,
 * records today's date under "app_use_date" and shows the version name. timerFinished and
 * isResumed hand navigation off: if the timer ends while paused, onResume posts SplashNavigator
 * later instead. The rooted check returns from onCreate before any of this, so a rooted device
 * never starts the countdown.
 */
package com.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.resumebuilder.cvmaker.R;

import unnamed.ActivityUtil;
import unnamed.AppInitializer;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.ConfirmDialogBuilder;
import unnamed.DateHelper;
import unnamed.ExitConfirmListener;
import unnamed.GlideImageLoader;
import unnamed.ImageLoader;
import unnamed.SplashNavigator;
import unnamed.VersionProvider;

/**
 * Launch screen. Rooted devices get an exit dialog and nothing else. Otherwise a countdown runs
 * and then SplashNavigator continues, but only while the activity is resumed.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "SplashActivity";
    /**
     * isResumed starts true because onFinish can only run after onResume has already been called,
     * and onPause clears it.
     */
    public boolean timerFinished = false, isResumed = true, isRooted = false;

    public CountDownTimer countDownTimer;
    public RelativeLayout splashLayout;

    public ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new GlideImageLoader(this);
        setContentView(R.layout.activity_splash);
        if (ActivityUtil.isActivityValid(this)) {
            // The Crashlytics root check runs only when the activity is valid; otherwise the
            // countdown starts even on a rooted device.
            isRooted = CommonUtils.isRooted(this);
            if (isRooted) {
                try {
                    ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(
                            getString(R.string.closing_title),
                            getString(R.string.closing_msg),
                            getString(R.string.exit_app),
                            "");
                    builder.listener = new ExitConfirmListener(this);
                    Dialog dialog = builder.build(this);
                    if (dialog != null) {
                        dialog.show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return;
            }
        }


        splashLayout = findViewById(R.id.splashView);
        final TextView loadingCounter = findViewById(R.id.loadingCounter);
        final ProgressBar horizontalProgress = findViewById(R.id.horizontal_progress);
        final TextView versionName = findViewById(R.id.appVersion);
        AppInitializer appInitializer = new AppInitializer(this);
        appInitializer.init(333);

        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.editor.putString("app_use_date", DateHelper.currentDate());
        // commit writes synchronously, so the date is stored before the splash continues.
        appPreferences.editor.commit();
        versionName.setText(new VersionProvider(this).getVersionName());

        splashLayout.setVisibility(View.VISIBLE);

        if (AppPreferences.getInstance().preferences.getBoolean("is_login", false)) {
            // Max 4 with a 5-second timer ticking each second. The progress is 5 minus whole
            // seconds left; for example, 3,998 ms left gives 3 and so a progress of 2. Values past
            // 4 are clamped by the ProgressBar.
            horizontalProgress.setMax(4);
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long untilFinished) {
                    if (canContinue(SplashActivity.this)) {
                        timerFinished = false;
                        // The cast binds to untilFinished before the division, so this is integer
                        // division of milliseconds by 1000 and drops any fraction.
                        horizontalProgress.setProgress(5 - (int) untilFinished / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (canContinue(SplashActivity.this)) {
                        loadingCounter.setText("Let's Go...");
                        timerFinished = true;
                        if (isResumed) {
                            // Navigation is posted to a new Handler on the main looper rather than
                            // run inside the timer callback.
                            new Handler().post(new SplashNavigator(SplashActivity.this));
                        }
                    }
                }
            }.start();
        } else {

            // The first-run path uses max 9 and 10 seconds with the same formula; for example,
            // 6,500 ms left gives 6 whole seconds and a progress of 4.
            horizontalProgress.setMax(9);
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long untilFinished) {
                    if (canContinue(SplashActivity.this)) {
                        timerFinished = false;
                        horizontalProgress.setProgress(10 - (int) untilFinished / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (canContinue(SplashActivity.this)) {
                        loadingCounter.setText("Let's Go...");
                        timerFinished = true;
                        AppPreferences loginPreferences = AppPreferences.getInstance();
                        loginPreferences.editor.putBoolean("is_login", true);
                        // The flag is stored as soon as the long countdown completes, even if
                        // navigation waits for onResume.
                        loginPreferences.editor.commit();
                        if (timerFinished && isResumed) {
                            new Handler().post(new SplashNavigator(SplashActivity.this));
                        }
                    }
                }
            }.start();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isRooted) {
            isResumed = true;
            // This covers a timer that finished while paused: onFinish saw isResumed false and
            // skipped navigation, so it is posted here instead.
            if (timerFinished) {
                new Handler().post(new SplashNavigator(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops any pending onTick or onFinish from touching views or posting
            // navigation after the activity is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if(splashLayout != null) {
            splashLayout.removeAllViews();
            splashLayout = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (TAG != null) {
            TAG = null;
        }
        timerFinished = false;
        isResumed = false;
        isRooted = false;
    }

    /**
     * Every timer callback goes through this check, so ticks and the finish step do nothing once
     * the activity is no longer valid.
     */
    public static boolean canContinue(SplashActivity splashActivity) {
        return ActivityUtil.isActivityValid(splashActivity);
    }
}
