/*
 * Result screen shown after a file is saved: it previews the file, offers sharing to several apps,
 * delete, rate-us and navigation, and runs ads for users who have not purchased. The "type" extra
 * picks the mode: 0 shows a fixed document icon and hides Instagram sharing, while any other
 * number previews the image file itself. Back, Home and tapping the preview record an action code
 * and go through an interstitial ad first. The ad manager reports back through onAdClosed or
 * onAdFlowFinished, and both call navigate with that stored code. Across onPause, onResume and
 * onDestroy the activity pauses, resumes and cancels the countdown timer held on the shared
 * InterstitialAdManager.
 */
package com.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.LoadAdError;
import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;

import unnamed.ActivityUtil;
import unnamed.AdConfigManager;
import unnamed.AdListAdapter;
import unnamed.AdManager;
import unnamed.InterstitialAdManager;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.ConfirmDialogBuilder;
import unnamed.DeleteConfirmListener;
import unnamed.ErrorUtils;
import unnamed.GlideImageLoader;
import unnamed.ImageLoader;
import unnamed.PathUtils;
import unnamed.PausableCountDownTimer;
import unnamed.FeedbackListener;
import unnamed.RatingDialog;
import unnamed.ResourceUtil;

public class ShareImgActivity extends BaseActivity implements View.OnClickListener, InterstitialAdManager.InterstitialCallback {

    public ImageView backButton, homeButton, deleteButton, rateUsButton, shareButton, instagramButton,
            messengerButton, whatsappButton, facebookButton, emailButton, testImage;
    /**
     * type holds the "type" extra as text and is parsed to an int wherever it is used; 0 selects
     * the document mode in both onCreate and navigate.
     */
    public String imagePath = null, type;
    /**
     * action carries the pending navigation across the ad: 1 home, 2 back, 3 open the preview. The
     * default 0 matches no case in navigate, so nothing happens if an ad callback arrives before
     * any of these buttons is pressed.
     */
    public int action = 0, orientation;
    public ImageLoader imageLoader;
    public ProgressBar progressBar;
    public FrameLayout bannerAdView;
    public LinearLayout advertiseLayout;
    public RecyclerView adList;
    /**
     * Created on first use by showProgressDialog and then reused, so the same dialog is shown and
     * dismissed for every ad load.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new GlideImageLoader(this);
        this.setContentView(R.layout.activity_share_new);
        advertiseLayout = findViewById(R.id.layAdvertise);
        adList = findViewById(R.id.listAllAd);
        emailButton = findViewById(R.id.btnEmail);
        messengerButton = findViewById(R.id.btnMessenger);
        facebookButton = findViewById(R.id.btnFB);
        whatsappButton = findViewById(R.id.btnWP);
        instagramButton = findViewById(R.id.btnInsta);
        shareButton = findViewById(R.id.btnShare);
        rateUsButton = findViewById(R.id.btnRateUs);
        deleteButton = findViewById(R.id.btnDel);
        homeButton = findViewById(R.id.btnHome);
        progressBar = findViewById(R.id.progressBar);
        testImage = findViewById(R.id.imageViewTest);
        backButton = findViewById(R.id.btnBack);

        imagePath = this.getIntent().getStringExtra("img_path");
        type = this.getIntent().getStringExtra("type");
        orientation = this.getIntent().getIntExtra("orientation", 1);
        try {
            if (imagePath != null) {
                // A null or non-numeric type makes parseInt throw; the catch below still hides the
                // progress bar, so the screen does not stay stuck on the spinner.
                if (Integer.parseInt(type) == 0) {
                    instagramButton.setVisibility(View.GONE);
                    ((GlideImageLoader) imageLoader).loadResourceIntoView(testImage, R.drawable.ic_pdf_large, new RequestListener<Drawable>() {
                        @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                                 DataSource dataSource, boolean isFirstResource) {
                            // Only hiding the progress bar matters here.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    });
                } else {
                    // For image files the spinner is hidden at once because the Glide placeholder
                    // already covers the loading state.
                    progressBar.setVisibility(View.GONE);
                    Glide.with(this.getApplicationContext()).asBitmap().load(PathUtils.toFileUri(imagePath))
                            .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.app_img_loader)
                            .into(testImage);
                }
            } else {
                // Without a path a placeholder drawable is shown, but the share buttons still use
                // imagePath when pressed.
                progressBar.setVisibility(View.GONE);
                testImage.setImageResource(R.drawable.app_img_loader);
            }
        } catch (Throwable e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        LinearLayoutManager layoutManagerAds = new LinearLayoutManager(ShareImgActivity.this);
        adList.setLayoutManager(layoutManagerAds);
        // Nested scrolling is turned off so the ad list scrolls with the surrounding layout
        // instead of on its own.
        adList.setNestedScrollingEnabled(false);

        bannerAdView = findViewById(R.id.bannerAdView);// Load Banner Ad
        // Both ad requests are skipped for purchasers. The interstitial is preloaded here so it
        // can be ready when Back, Home or the preview is tapped.
        if (!AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null && ActivityUtil.isActivityValid(this)) {
                AdManager.getInstance().loadAdaptiveBanner(bannerAdView, this, false, AdManager.AdPosition.TOP, null);
            }
            // Preload interstitial ad
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(InterstitialAdManager.AdTrigger.SAVE);
            }
        }

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        testImage.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel the ad timer
        AdManager adManager = AdManager.getInstance();
        ErrorUtils.log(AdManager.TAG, " cancelTimer : ");
        InterstitialAdManager adTimer = adManager.getInterstitialHandler();
        ErrorUtils.log(InterstitialAdManager.TAG, " cancelTimer : ");
        // The timer lives on the shared InterstitialAdManager and may be null if no interstitial countdown
        // was started.
        PausableCountDownTimer timer = adTimer.timer;
        if (timer != null) {
            timer.cancel();
            // Clearing the shared field as well as cancelling keeps onResume on another screen
            // from restarting a timer that belonged to this one.
            adTimer.timer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause the ad timer
        AdManager adManager = AdManager.getInstance();
        ErrorUtils.log(AdManager.TAG, " pauseTimer : ");
        InterstitialAdManager adTimer = adManager.getInterstitialHandler();
        ErrorUtils.log(InterstitialAdManager.TAG, " pauseTimer : ");
        PausableCountDownTimer timer = adTimer.timer;
        if (timer != null && !timer.isStopped()) {
            // The remaining time is stored on the timer before cancelling, so timer.resume() in
            // onResume can continue from where it stopped instead of from the start.
            timer.remainingTime = timer.getRemainingTime();
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the ad timer
        AdManager adManager = AdManager.getInstance();
        ErrorUtils.log(AdManager.TAG, " resumeTimer : ");
        InterstitialAdManager adTimer = adManager.getInterstitialHandler();
        ErrorUtils.log(InterstitialAdManager.TAG, " resumeTimer : ");
        PausableCountDownTimer timer = adTimer.timer;
        if (timer != null) {
            // Paired with onPause: resume restarts the countdown from the remainingTime saved
            // there.
            timer.resume();
        }
        if (AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
        }

        // The ad list is rebuilt on every resume from a copy of the configured list, so changes to
        // that list show up after returning; the section is shown only when at least one entry
        // exists.
        if (!AppPreferences.getInstance().isPurchased()) {
            ArrayList listAds = new ArrayList<>(AdConfigManager.getInstance().getAdvertiseList());
            if (listAds.size() > 0) {
                AdListAdapter adapter = new AdListAdapter(
                        this,
                        imageLoader,
                        listAds);
                adList.setAdapter(adapter);
                advertiseLayout.setVisibility(View.VISIBLE);
            } else {
                advertiseLayout.setVisibility(View.GONE);
            }
        } else {
            advertiseLayout.setVisibility(View.GONE);
        }
        try {
            if (ActivityUtil.isActivityValid(this)) {
                // The rating prompt is configured and offered on every resume, with the store page
                // for this package as its market link and FeedbackListener receiving the result.
                // alwaysShow and dontAskAgain are both off.
                RatingDialog.RatingConfig builder = new RatingDialog.RatingConfig(this);
                builder.icon = ResourceUtil.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                builder.appName = getString(R.string.app_name);
                builder.alwaysShow = false;
                builder.dontAskAgain = false;
                builder.marketUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                builder.callback = new FeedbackListener(this);
                builder.build().showFor(RatingDialog.RatingType.LOTTIE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // The code is stored before the ad is shown because navigation happens later, from
                // the ad callbacks, and reads this field.
                action = 2;
                showAdThenAction();
                break;
            case R.id.btnHome:
                action = 1;
                showAdThenAction();
                break;

            case R.id.btnDel:
                try {
                    // build may return null, so the dialog is shown only when one was created;
                    // DeleteConfirmListener handles the confirm button.
                    ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(
                            getString(R.string.dialog_confirm),
                            getString(R.string.del_dialog),
                            getString(R.string.delete),
                            getString(R.string.no));
                    builder.listener = new DeleteConfirmListener(this);
                    Dialog dialog = builder.build(this);
                    if (dialog != null) {
                        dialog.show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btnRateUs:
                String appPackageName = getPackageName();
                try {
                    // The market: scheme opens the store app directly. When no app can handle it,
                    // startActivity throws ActivityNotFoundException and the web store page is
                    // opened instead.
                    Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException anfe) {
                    ActivityUtil.openUrl(this, "http://play.google.com/store/apps/details?id="
                            + appPackageName);
                }
                break;
            case R.id.btnShare:
                // An empty package string shares to no particular app. Every share path assumes
                // imagePath is set.
                ActivityUtil.shareToPackage(this, Uri.parse(PathUtils.toFileUri(imagePath)), "");
                break;
            case R.id.btnEmail:
                ActivityUtil.shareToPackage(this, Uri.parse(PathUtils.toFileUri(imagePath)), "com.google.android.gm");
                break;
            case R.id.btnMessenger:
                ActivityUtil.shareToPackage(this, Uri.parse(PathUtils.toFileUri(imagePath)), "com.facebook.orca");
                break;
            case R.id.btnInsta:
                ActivityUtil.shareToPackage(this, Uri.parse(PathUtils.toFileUri(imagePath)), "com.instagram.android");
                break;
            case R.id.btnFB:
                ActivityUtil.shareToPackage(this, Uri.parse(PathUtils.toFileUri(imagePath)), "com.facebook.katana");
                break;
            case R.id.btnWP:
                ActivityUtil.shareToPackage(this, Uri.parse(PathUtils.toFileUri(imagePath)), "com.whatsapp");
                break;
            case R.id.imageViewTest:
                action = 3;
                showAdThenAction();
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {}

    @Override
    public void onAdFlowFinished() {
        // Both this and onAdClosed call navigate, so the stored action runs whichever way the ad
        // flow ends.
        navigate();
    }

    /**
     * Purchasers navigate straight away. Others have the interstitial requested with this activity
     * as the callback, and the last argument is true only for opening the preview. If the activity
     * is no longer valid, nothing happens and no navigation follows.
     */
    public void showAdThenAction() {
        if (AppPreferences.getInstance().isPurchased()) {
            navigate();
            return;
        }

        if (ActivityUtil.isActivityValid(this)) {
            AdManager.getInstance().showInterstitialAd(this, this, InterstitialAdManager.AdTrigger.SAVE, action == 3);
        }
    }

    public void navigate() {
        switch (action) {
            case 1: // Home
                Intent intent = new Intent(ShareImgActivity.this, NEWBusinessCardMainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so the main screen
                // becomes the only activity. The "showDialog" extra of 1 is passed along to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("showDialog", 1);
                ShareImgActivity.this.startActivity(intent);
                break;
            case 2: // Back
                finish();
                break;
            case 3: // View Image
                // Document mode opens the fragment host with fragment code 18 and the path inside
                // a bundle; other types open FullScreenActivity using the same "orientation" and
                // "img_path" keys it reads.
                if (Integer.parseInt(type) == 0) {
                    Bundle bundle = new Bundle();
                    Intent intentTest = new Intent(ShareImgActivity.this, BaseFragmentActivity.class);
                    bundle.putString("img_path", imagePath);
                    intentTest.putExtra("bundle", bundle);
                    intentTest.putExtra("EXTRA_FRAGMENT_SIGNUP", 18);
                    ShareImgActivity.this.startActivity(intentTest);
                } else {
                    Intent fullScreenIntent = new Intent(ShareImgActivity.this, FullScreenActivity.class);
                    fullScreenIntent.putExtra("orientation", orientation);
                    fullScreenIntent.putExtra("img_path", imagePath);
                    ShareImgActivity.this.startActivity(fullScreenIntent);
                }
                break;
        }
    }

    @Override
    public void onAdClosed() {
        navigate();
    }

    @Override
    public void showProgressDialog() {
        String message = getString(R.string.loading_ad);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        // The dialog is dismissed but not released, so the next showProgressDialog call reuses it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
