/*
 * Full-screen callback for inside-editor interstitials that updates its InterstitialAdManager. On
 * dismissal it clears both ad fields, requests a fresh inside-editor ad only when requestPending
 * was set, then reports onAdClosed. On a failed show it only reports onAdFlowFinished and leaves
 * the ad fields untouched.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InsideEditorAdCallback extends FullScreenContentCallback {
    public final InterstitialAdManager owner;

    public InsideEditorAdCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        ErrorUtils.log(InterstitialAdManager.TAG, "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_inside_editor");
        owner.insideEditorAd = null;
        owner.interstitialAd = null;
        if (owner.requestPending) {
            // The flag is cleared before requesting, so one pending mark yields one request.
            owner.requestPending = false;
            owner.requestNewInterstitialAd(InterstitialAdManager.AdTrigger.
                    INSIDE_EDITOR);
        }

        ErrorUtils.log(InterstitialAdManager.TAG,
                "mInterstitialAd Closed");
        // Read once into a local so the null check and the call see the same listener.
        InterstitialAdManager.InterstitialCallback tempListener =
                owner.listener;
        if (tempListener != null) {
            tempListener.onAdClosed();
        }

    }

    /**
     * Called when fullscreen content failed to show.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ErrorUtils.log(InterstitialAdManager.TAG, " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_inside_editor");

        InterstitialAdManager.InterstitialCallback tempListener =
                owner.listener;

        if (tempListener != null) {
            tempListener.onAdFlowFinished();
        }

    }

}
