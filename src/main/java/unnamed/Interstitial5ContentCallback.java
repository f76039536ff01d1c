package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Content callback of the interstitial 5 interstitial, as FullScreenAdCallback is for the card click one.
 */
public class Interstitial5ContentCallback extends FullScreenContentCallback {
    public final InterstitialAdManager owner;

    public Interstitial5ContentCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    /**
     * Drops the shown ad, issues a deferred request once, then tells the listener.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdDismissedFullScreenContent: interstitial 5");
        owner.interstitial5Ad = null;
        owner.interstitialAd = null;
        if (owner.requestPending) {
            owner.requestPending = false;
            owner.requestNewInterstitialAd(InterstitialAdManager.AdTrigger.INTERSTITIAL_5);
        }
        if (owner.listener != null) {
            owner.listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdFailedToShowFullScreenContent: interstitial 5");
        if (owner.listener != null) {
            owner.listener.onAdFlowFinished();
        }
    }
}
