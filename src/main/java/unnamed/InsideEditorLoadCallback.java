package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load result of the inside editor interstitial: a loaded ad fills the slot with its content callback;
 * either way the slot may be requested again, and a failure reaches the listener.
 */
public class InsideEditorLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager owner;

    public InsideEditorLoadCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdLoaded: inside editor");
        owner.insideEditorLoading = false;
        owner.insideEditorAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(owner.insideEditorContentCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdFailedToLoad: inside editor");
        owner.insideEditorLoading = false;
        owner.insideEditorAd = null;
        if (owner.listener != null) {
            owner.listener.onAdFailedToLoad(loadAdError);
        }
    }
}
