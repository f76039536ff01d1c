package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load result of the interstitial 5 interstitial: a loaded ad fills the slot with its content callback;
 * either way the slot may be requested again, and a failure reaches the listener.
 */
public class Interstitial5LoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager owner;

    public Interstitial5LoadCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdLoaded: interstitial 5");
        owner.interstitial5Loading = false;
        owner.interstitial5Ad = interstitialAd;
        interstitialAd.setFullScreenContentCallback(owner.interstitial5ContentCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdFailedToLoad: interstitial 5");
        owner.interstitial5Loading = false;
        owner.interstitial5Ad = null;
        if (owner.listener != null) {
            owner.listener.onAdFailedToLoad(loadAdError);
        }
    }
}
