package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Content callback of the interstitial 4 interstitial, as FullScreenAdCallback is for the card click one.
 */
public class Interstitial4ContentCallback extends FullScreenContentCallback {
    public final InterstitialAdManager owner;

    public Interstitial4ContentCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    /**
     * Drops the shown ad, issues a deferred request once, then tells the listener.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdDismissedFullScreenContent: interstitial 4");
        owner.interstitial4Ad = null;
        owner.interstitialAd = null;
        if (owner.requestPending) {
            owner.requestPending = false;
            owner.requestNewInterstitialAd(InterstitialAdManager.AdTrigger.INTERSTITIAL_4);
        }
        if (owner.listener != null) {
            owner.listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdFailedToShowFullScreenContent: interstitial 4");
        if (owner.listener != null) {
            owner.listener.onAdFlowFinished();
        }
    }
}
