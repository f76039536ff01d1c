package com.ui;

import android.app.Application;

import com.resumebuilder.cvmaker.R;

import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.RatingPreferences;

public class BusinessCardApplication extends Application {
    public static String pdfFolder;
    public static String imagesFolder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Shared-storage folders (under Documents and Pictures) that exported resumes are saved in.
        pdfFolder = "ResumeMaker/PDF";
        imagesFolder = "ResumeMaker/IMAGES";
        // The preferences are set up before AdManager, because setPurchaseAdFree below reads
        // isPurchased from them.
        AppPreferences.getInstance().init(this);
        RatingPreferences.getInstance().init(this);
        // Ads: AdMob (banner and the card-click, save and inside-editor interstitials), then the
        // in-house ads session, which syncs the advertise table.
        AdManager.getInstance().init(this);
        // The ad-free flag is passed first in the chain, before the banner, interstitial and
        // in-house setup.
        AdManager.getInstance().setPurchaseAdFree(AppPreferences.getInstance().isPurchased())
                .initBannerAds()
                .initInterstitialHandler(AdManager.InterstitialSlot.THREE)
                .initInHouseAds(getString(R.string.app_name), 0, true);
    }
}
