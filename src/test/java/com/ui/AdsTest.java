package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.optimumbrew.obinhouseads.core.database.providers.ObAdsContentProvider;
import com.resumebuilder.cvmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfigManager;
import unnamed.AdManager;
import unnamed.AdvertiseItem;
import unnamed.FeaturedAdsFragment;
import unnamed.InterstitialAdManager;
import unnamed.MoreAppsActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** No banner ever fills: the container keeps the banner view, its loading line goes away, the ad stays empty. */
    @Test
    public void bannerRequestEndsInFailureWithTheContainerKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdManager.getInstance().setPurchaseAdFree(false);
        AdManager.getInstance().loadAdaptiveBanner(container, activity, false, AdManager.AdPosition.TOP, null);
        assertEquals(View.VISIBLE, container.findViewById(R.id.layLoadingView).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.INVISIBLE, container.findViewById(R.id.layLoadingView).getVisibility());
        AdView adView = (AdView) ((FrameLayout) container.findViewById(R.id.adViewContainer)).getChildAt(0);
        assertEquals(0, adView.getChildCount());

        // An ad-free user gets no banner at all.
        AdManager.getInstance().setPurchaseAdFree(true);
        AdManager.getInstance().loadAdaptiveBanner(container, activity, false, AdManager.AdPosition.TOP, null);
        assertEquals(View.GONE, container.getVisibility());
        AdManager.getInstance().setPurchaseAdFree(false);
    }

    /** With no interstitial loaded the flow goes on at once; the reload fails and frees the slot for the next try. */
    @Test
    public void interstitialRequestEndsInFlowFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        InterstitialAdManager.InterstitialCallback listener = new InterstitialAdManager.InterstitialCallback() {
            @Override public void onAdFlowFinished() { calls.add("flowFinished"); }
            @Override public void hideProgressDialog() { calls.add("hideProgress"); }
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) { calls.add("failedToLoad"); }
            @Override public void showProgressDialog() { calls.add("showProgress"); }
            @Override public void onAdClosed() { calls.add("closed"); }
        };

        AdManager.getInstance().showInterstitialAd(activity, listener, InterstitialAdManager.AdTrigger.SAVE, true);
        assertEquals("[flowFinished]", calls.toString());
        assertTrue(AdManager.getInstance().getInterstitialHandler().saveLoading);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[flowFinished, failedToLoad]", calls.toString());
        assertFalse(AdManager.getInstance().getInterstitialHandler().saveLoading);
    }

    /** More apps opens the in-house screens; the featured slider pages through the advertise table. */
    @Test
    public void openMoreAppsShowsTheStoredAds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int id = 1; id <= 2; id++) {
            AdvertiseItem ad = new AdvertiseItem();
            ad.adsId = id;
            ad.name = "App " + id;
            ad.url = "https://example.com/app" + id;
            activity.getContentResolver().insert(ObAdsContentProvider.ADVERTISE_CONTENT_URI,
                    AdConfigManager.getInstance().advertiseDao.toContentValues(ad));
        }
        assertEquals(2, AdConfigManager.getInstance().getAdvertiseList().size());

        AdConfigManager.getInstance().openMoreApps(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FeaturedAdsFragment featured = (FeaturedAdsFragment) moreApps.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = featured.advertisePager;
        assertEquals(2, pager.getAdapter().getCount());
        TextView name = pager.getChildAt(0).findViewById(R.id.txtAppName);
        assertTrue(name.getText().toString().startsWith("App "));
    }
}
