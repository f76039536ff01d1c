package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load result of the save interstitial: a loaded ad fills the slot with its content callback;
 * either way the slot may be requested again, and a failure reaches the listener.
 */
public class SaveLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager owner;

    public SaveLoadCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdLoaded: save");
        // Cleared on both outcomes, so the save slot can be requested again.
        owner.saveLoading = false;
        owner.saveAd = interstitialAd;
        // The content callback is set on every newly loaded ad, since each ad object carries its
        // own callback.
        interstitialAd.setFullScreenContentCallback(owner.saveContentCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdFailedToLoad: save");
        owner.saveLoading = false;
        owner.saveAd = null;
        // If no listener is set, the failure is only logged.
        if (owner.listener != null) {
            owner.listener.onAdFailedToLoad(loadAdError);
        }
    }
}
