package com.ui;

import android.app.Application;

public class BusinessCardApplication extends Application {
    public static String pdfFolder;
    public static String imagesFolder;
}
