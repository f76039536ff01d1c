// Stand-in for the Google consent SDK: no consent server answers; an update ends in onFailedToUpdateConsentInfo.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Nothing is ever consented to without the consent server. */
    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }

    /** No update ever succeeds, so the location stays unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    /** Test devices and debug geography only matter to the consent server, which never answers. */
    public void addTestDevice(String deviceId) {
    }

    public void setDebugGeography(DebugGeography debugGeography) {
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToUpdateConsentInfo("Could not reach the consent server.");
            }
        });
    }
}
