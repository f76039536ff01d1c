package com.ui;

import android.app.Application;

import unnamed.AppPreferences;
import unnamed.RatingPreferences;

public class BusinessCardApplication extends Application {
    public static String pdfFolder;
    public static String imagesFolder;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.getInstance().init(this);
        RatingPreferences.getInstance().init(this);
    }
}
