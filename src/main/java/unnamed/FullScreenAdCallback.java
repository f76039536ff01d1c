/*
 * Reacts to full-screen ad events for an InterstitialAdManager by writing back into that manager's
 * shared fields and passing outcomes on to its listener. On dismissal it drops both ad references,
 * then issues any deferred card-click request, then reports the closure. A failed show only
 * reports that the flow finished.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FullScreenAdCallback extends FullScreenContentCallback {
    public final InterstitialAdManager owner;

    public FullScreenAdCallback(InterstitialAdManager interstitialAdManager) {
        this.owner = interstitialAdManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_card_click");
        // Both references are cleared because a dismissed interstitial cannot be shown again.
        this.owner.cardClickAd = null;
        this.owner.interstitialAd = null;
        ErrorUtils.log(InterstitialAdManager.TAG, new StringBuilder(" onAdDismissedFullScreenContent : isRequiredNewInterstitial:").append(this.owner.requestPending).toString());
        InterstitialAdManager interstitialAdManager = this.owner;
        // The pending flag is reset before the request, so this dismissal starts at most one new
        // card-click load.
        if (interstitialAdManager.requestPending) {
            interstitialAdManager.requestPending = false;
            interstitialAdManager.requestNewInterstitialAd(InterstitialAdManager.AdTrigger.CARD_CLICK);
        }
        ErrorUtils.log(InterstitialAdManager.TAG, "mInterstitialAd Closed");
        InterstitialAdManager.InterstitialCallback interstitialCallback = this.owner.listener;
        // The listener may be null, and then the closure goes unreported.
        if (interstitialCallback != null) {
            interstitialCallback.onAdClosed();
        }
    }

    /**
     * A failed show still lets the flow continue through onAdFlowFinished; the ad references are
     * left as they were.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ErrorUtils.log(InterstitialAdManager.TAG, " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_card_click");
        InterstitialAdManager.InterstitialCallback interstitialCallback = this.owner.listener;
        if (interstitialCallback != null) {
            interstitialCallback.onAdFlowFinished();
        }
    }
}
