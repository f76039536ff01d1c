package unnamed;

import android.app.Activity;

import com.google.ads.consent.ConsentFormListener;

/**
 * Listener of the consent form that AdManager.initConsent builds for an UNKNOWN consent status.
 */
public class ConsentFormCallback extends ConsentFormListener {
    public final AdManager manager;
    public final Activity activity;
    public final AdManager.ConsentCallback consentCallback;

    public ConsentFormCallback(AdManager manager, Activity activity, AdManager.ConsentCallback consentCallback) {
        this.manager = manager;
        this.activity = activity;
        this.consentCallback = consentCallback;
    }

    /**
     * Without a form the status stays UNKNOWN, so requests go out without the npa flag.
     */
    @Override
    public void onConsentFormError(String reason) {
        ErrorUtils.log(AdManager.TAG, "onConsentFormError : " + reason);
    }
}
