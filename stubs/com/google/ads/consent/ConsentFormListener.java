// Stand-in for the Google consent SDK: consent form listener; only onConsentFormError is ever called.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormError(String reason) {
    }
}
