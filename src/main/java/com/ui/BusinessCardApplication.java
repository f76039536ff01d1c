package com.ui;

import android.app.Application;

import unnamed.AppPreferences;

public class BusinessCardApplication extends Application {
    public static String pdfFolder;
    public static String imagesFolder;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.init(this);
    }
}
