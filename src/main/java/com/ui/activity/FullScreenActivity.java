/*
 * Shows one image file full screen with pinch and double-tap zoom, locked to the orientation the
 * caller asks for. onCreate reads the "img_path" and "orientation" extras, locks the screen, and
 * asks for a banner ad only in portrait for users who have not purchased. It then loads the file
 * as a bitmap through Glide and hands it to a SubsamplingScaleImageView once it is ready. The
 * progress bar stays visible until that load succeeds, and onResume hides the banner once a
 * purchase is recorded.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActivityUtil;
import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.ErrorUtils;
import unnamed.PathUtils;

public class FullScreenActivity extends BaseActivity {

    public SubsamplingScaleImageView fullImageView;
    public ImageView closeButton;
    public ProgressBar progressBar;
    /**
     * Path of the file to show, taken from the "img_path" extra; when it is null no load is
     * started and the progress bar is never hidden.
     */
    public String imagePath;
    /**
     * 1 locks portrait and any other value locks landscape; the extra defaults to 1, so only a
     * null intent leaves this at 0 and picks landscape.
     */
    public int orientation;
    public FrameLayout bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RequestOptions();
        ArrayList<ColorDrawable> colorList = new ArrayList<>();
        colorList.add(new ColorDrawable(Color.parseColor("#80D1D5E2")));
        colorList.add(new ColorDrawable(Color.parseColor("#80DAA0BC")));
        colorList.add(new ColorDrawable(Color.parseColor("#80BBC8DC")));
        colorList.add(new ColorDrawable(Color.parseColor("#80DCEDEC")));
        colorList.add(new ColorDrawable(Color.parseColor("#80ECC8D4")));
        colorList.add(new ColorDrawable(Color.parseColor("#80CEFEBC")));
        colorList.add(new ColorDrawable(Color.parseColor("#80F1D8EC")));
        colorList.add(new ColorDrawable(Color.parseColor("#80746880")));
        colorList.add(new ColorDrawable(Color.parseColor("#80CCB3BF")));
        colorList.add(new ColorDrawable(Color.parseColor("#80F4BA72")));
        colorList.add(new ColorDrawable(Color.parseColor("#80F5CFD1")));
        colorList.add(new ColorDrawable(Color.parseColor("#80DAE0E1")));
        colorList.add(new ColorDrawable(Color.parseColor("#80BBC8DC")));
        colorList.add(new ColorDrawable(Color.parseColor("#80ECD0CA")));
        colorList.add(new ColorDrawable(Color.parseColor("#80AAAB8E")));
        colorList.add(new ColorDrawable(Color.parseColor("#80F3C1DA")));
        colorList.add(new ColorDrawable(Color.parseColor("#807FCAD6")));
        colorList.add(new ColorDrawable(Color.parseColor("#80AD777A")));
        colorList.add(new ColorDrawable(Color.parseColor("#80A686B7")));
        colorList.add(new ColorDrawable(Color.parseColor("#80B2C2CE")));
        colorList.add(new ColorDrawable(Color.parseColor("#80F3CFF3")));
        colorList.add(new ColorDrawable(Color.parseColor("#80ACC6B1")));
        colorList.add(new ColorDrawable(Color.parseColor("#80F5FB9F")));
        colorList.add(new ColorDrawable(Color.parseColor("#80D7D8E1")));
        colorList.add(new ColorDrawable(Color.parseColor("#80BFD3D5")));
        setContentView(R.layout.fragment_full_screen_image);
        fullImageView = findViewById(R.id.finalImg);
        progressBar = findViewById(R.id.progressBar);
        closeButton = findViewById(R.id.btnClose);
        // The extras read here use the same keys that ShareImgActivity.navigate puts on its
        // full-screen intent.
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("img_path");
            orientation = intent.getIntExtra("orientation", 1);
        }
        bannerAdView = findViewById(R.id.bannerAdView);

        // Orientation is requested before the image loads, so the view is laid out in its final
        // orientation when the bitmap arrives.
        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Banners are requested only in portrait; in landscape the banner container is left as the
        // layout defines it.
        if (orientation == 1 && !AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null && ActivityUtil.isActivityValid(this)) {
                AdManager.getInstance().loadAdaptiveBanner(bannerAdView, this, false, AdManager.AdPosition.TOP, null);
            }
        }

        if (imagePath != null) {
            // Loading with the application context ties the request to the application lifecycle
            // rather than to this activity; disk caching is off, so the file is read fresh each
            // time.
            final RequestBuilder<Bitmap> imageRequest = Glide.with(this.getApplicationContext()).asBitmap()
                    .load(PathUtils.toFileUri(imagePath))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.app_img_loader);

            // The no-argument CustomTarget asks Glide for the bitmap at its original size, so the
            // zoomable view receives full resolution rather than a size fitted to the screen.
            imageRequest.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Zoom limits are set before the image is attached: up to 5x pinch zoom, and a
                    // double tap jumps to 2x.
                    fullImageView.setZoomEnabled(true);
                    fullImageView.setMaxScale(5);
                    fullImageView.setDoubleTapZoomScale(2);
                    Objects.requireNonNull(resource, "Bitmap must not be null");
                    fullImageView.setImage(ImageSource.bitmap(resource));
                    // Hiding the progress bar only on success means a failed load leaves the
                    // spinner showing.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

        // Closing finishes this activity and returns to whichever screen launched it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so a purchase made while this screen was in the background hides
        // the banner on return.
        if (AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
        }
    }
}
