package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load result of the card click interstitial: a loaded ad fills the slot with its content callback;
 * either way the slot may be requested again, and a failure reaches the listener.
 */
public class CardClickLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager owner;

    public CardClickLoadCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdLoaded: card click");
        // The flag is cleared on both paths so a later request for this slot can start.
        owner.cardClickLoading = false;
        owner.cardClickAd = interstitialAd;
        // The content callback goes on each newly loaded ad; otherwise its show and dismiss events
        // would not reach the manager.
        interstitialAd.setFullScreenContentCallback(owner.cardClickContentCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdFailedToLoad: card click");
        owner.cardClickLoading = false;
        // Clearing the slot keeps an older ad from being shown after a failed reload.
        owner.cardClickAd = null;
        if (owner.listener != null) {
            owner.listener.onAdFailedToLoad(loadAdError);
        }
    }
}
