package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Content callback of the save interstitial, as FullScreenAdCallback is for the card click one.
 */
public class SaveContentCallback extends FullScreenContentCallback {
    public final InterstitialAdManager owner;

    public SaveContentCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    /**
     * Drops the shown ad, issues a deferred request once, then tells the listener.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdDismissedFullScreenContent: save");
        // Both slots are cleared, since an interstitial that has been shown cannot be shown again.
        owner.saveAd = null;
        owner.interstitialAd = null;
        // A request deferred while this ad was on screen is issued now, exactly once; the flag is
        // reset before the request.
        if (owner.requestPending) {
            owner.requestPending = false;
            owner.requestNewInterstitialAd(InterstitialAdManager.AdTrigger.SAVE);
        }
        if (owner.listener != null) {
            owner.listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdFailedToShowFullScreenContent: save");
        // A failed show skips onAdClosed, so the listener only learns that the ad flow is over.
        if (owner.listener != null) {
            owner.listener.onAdFlowFinished();
        }
    }
}
