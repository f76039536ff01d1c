package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load result of the interstitial 4 interstitial: a loaded ad fills the slot with its content callback;
 * either way the slot may be requested again, and a failure reaches the listener.
 */
public class Interstitial4LoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager owner;

    public Interstitial4LoadCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdLoaded: interstitial 4");
        owner.interstitial4Loading = false;
        owner.interstitial4Ad = interstitialAd;
        interstitialAd.setFullScreenContentCallback(owner.interstitial4ContentCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdFailedToLoad: interstitial 4");
        owner.interstitial4Loading = false;
        owner.interstitial4Ad = null;
        if (owner.listener != null) {
            owner.listener.onAdFailedToLoad(loadAdError);
        }
    }
}
