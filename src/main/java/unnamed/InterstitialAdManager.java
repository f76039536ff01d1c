/*
 * Keeps five separate interstitial ad slots (card click, save, inside editor, 4 and 5), each made
 * of a loaded ad, a load callback, a content callback, an ad unit id and a loading flag.
 * requestNewInterstitialAd starts a Google Mobile Ads load for one slot chosen by an AdTrigger,
 * unless the user bought ad-free or that slot already holds an ad or has a load running. initTimer
 * builds a countdown whose finish hides the listener's progress dialog and calls showAd. showAd
 * displays the separate interstitialAd field on activity, or reports onAdFlowFinished to the
 * listener. context must be set before a load and activity before a show; every field is public
 * and shared by these methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    public static final String TAG = "ms0";
    public Context context;
    public Activity activity;
    /**
     * Replaced on every initTimer call, which cancels the previous instance first.
     */
    public PausableCountDownTimer timer;
    /**
     * The ad that showAd displays; it is separate from the five per-slot ad fields, and null here
     * means showAd falls through to onAdFlowFinished.
     */
    public InterstitialAd interstitialAd = null;

    public enum AdTrigger {
        CARD_CLICK,
        SAVE,
        INSIDE_EDITOR,
        INTERSTITIAL_4,
        INTERSTITIAL_5
    }

    /**
     * showAd shows nothing while this is null, even if interstitialAd is set; otherwise it only
     * feeds the log line.
     */
    public AdTrigger adTrigger = null;
    public boolean requestPending = false;

    // ---- Card click ad ---------------
    public InterstitialAd cardClickAd;
    /**
     * Created on the first card click request and reused for every later load of this slot; the
     * other four slots follow the same pattern.
     */
    public InterstitialAdLoadCallback cardClickLoadCallback;

    public FullScreenContentCallback cardClickContentCallback;
    public String cardClickAdUnitId = "";
    /**
     * Set to true just before a load starts, so repeated requests while it is true start no second
     * load for this slot.
     */
    public boolean cardClickLoading = false;

    // ---- Inside editor ad -------------------------------
    public InterstitialAd insideEditorAd;
    public InterstitialAdLoadCallback insideEditorLoadCallback;
   public FullScreenContentCallback insideEditorContentCallback;
    public String insideEditorAdUnitId = "";
    public boolean insideEditorLoading = false;

    // ---- Save ad -------------------------------
    public InterstitialAd saveAd;
    public InterstitialAdLoadCallback saveLoadCallback;
    public FullScreenContentCallback saveContentCallback;
    public String saveAdUnitId = "";
    public boolean saveLoading = false;


    // ---- InterstitialAd Interstitial 4 AD -----------------------------------
    public InterstitialAd interstitial4Ad;
    public InterstitialAdLoadCallback interstitial4LoadCallback;
    public FullScreenContentCallback interstitial4ContentCallback;
    public String interstitial4AdUnitId = "";
    public boolean interstitial4Loading = false;

    // ---- InterstitialAd Interstitial 5 AD -----------------------------------
    public InterstitialAd interstitial5Ad;
    public InterstitialAdLoadCallback interstitial5LoadCallback;
    public FullScreenContentCallback interstitial5ContentCallback;
    public String interstitial5AdUnitId = "";
    public boolean interstitial5Loading = false;

    /**
     * Loaded means only non-null: the ad object itself is not queried.
     */
    public final boolean isAdLoaded(InterstitialAd interstitialAd) {
        ErrorUtils.log(TAG,"isAdLoaded: ");
        if(interstitialAd != null) {
            ErrorUtils.log(TAG,"isAdLoaded: isLoadedInterstitialAd: TRUE");
            return true;
        } else {
            ErrorUtils.log(TAG,"isAdLoaded: isLoadedInterstitialAd: FALSE");
            return false;
        }
    }



    /**
     * Does nothing for an ad-free user; otherwise at most one load starts, for the slot matching
     * triggeredFrom.
     */
    public void requestNewInterstitialAd(AdTrigger triggeredFrom) {

        ErrorUtils.log(TAG, " requestNewInterstitialAd : ");

        ErrorUtils.log(TAG, "Has purchased pro? " + AdManager.getInstance().isPurchaseAdFree());
        // Checked before any slot flag changes, so an ad-free user leaves every loading flag
        // untouched.
        if (AdManager.getInstance().isPurchaseAdFree()) return;


        // A null triggeredFrom makes the enum switch throw NullPointerException; default is never
        // reached by the five current constants.
        switch (triggeredFrom) {
            case CARD_CLICK:
                ErrorUtils.log(TAG, "[--initInterstitialAdd--]:  CARD_CLICK ");
                // Example: the first CARD_CLICK call sees cardClickAd null and cardClickLoading
                // false, so it sets the flag and loads; a second call while the flag is still true
                // skips the load.
                if (!isAdLoaded(cardClickAd)
                        && !cardClickLoading) {
                    cardClickLoading = true;
                    // The ternary creates the slot's callback lazily and stores it, so each later
                    // load reuses the same callback object.
                    InterstitialAd.load(
                            context,
                            cardClickAdUnitId,
                            AdManager.getInstance().getAdRequest(),
                            cardClickLoadCallback != null
                                    ? cardClickLoadCallback
                                    : (cardClickLoadCallback = new CardClickLoadCallback(this))
                    );
                }

                break;

            case INSIDE_EDITOR:
                ErrorUtils.log(TAG, "[--initInterstitialAdd--]:  INSIDE_EDITOR ");
                if (!isAdLoaded(insideEditorAd)
                        && !insideEditorLoading) {
                    insideEditorLoading = true;
                    InterstitialAd.load(
                            context,
                            insideEditorAdUnitId,
                            AdManager.getInstance().getAdRequest(),
                            insideEditorLoadCallback != null
                                    ? insideEditorLoadCallback
                                    : (insideEditorLoadCallback = new InsideEditorLoadCallback(this))
                    );
                }

                break;

            case SAVE:
                ErrorUtils.log(TAG, "[--initInterstitialAdd--]: SAVE ");
                if (!isAdLoaded(saveAd)
                        && !saveLoading) {
                    saveLoading = true;
                    InterstitialAd.load(
                            context,
                            saveAdUnitId,
                            AdManager.getInstance().getAdRequest(),
                            saveLoadCallback != null
                                    ? saveLoadCallback
                                    : (saveLoadCallback = new SaveLoadCallback(this))
                    );
                }

                break;

            case INTERSTITIAL_4:
                ErrorUtils.log(TAG, "[--initInterstitialAdd--]:  INTERSTITIAL_4 ");
                if (!isAdLoaded(interstitial4Ad)
                        && !interstitial4Loading) {
                    interstitial4Loading = true;
                    InterstitialAd.load(
                            context,
                            interstitial4AdUnitId,
                            AdManager.getInstance().getAdRequest(),
                            interstitial4LoadCallback != null
                                    ? interstitial4LoadCallback
                                    : (interstitial4LoadCallback = new Interstitial4LoadCallback(this))
                    );
                }

                break;

            case INTERSTITIAL_5:
                ErrorUtils.log(TAG, "[--initInterstitialAdd--]:  INTERSTITIAL_5 ");
                if (!isAdLoaded(interstitial5Ad)
                        && !interstitial5Loading) {
                    interstitial5Loading = true;
                    InterstitialAd.load(
                            context,
                            interstitial5AdUnitId,
                            AdManager.getInstance().getAdRequest(),
                            interstitial5LoadCallback != null
                                    ? interstitial5LoadCallback
                                    : (interstitial5LoadCallback = new Interstitial5LoadCallback(this))
                    );
                }

                break;


            default:
                break;
        }
    }

    /**
     * Only one countdown may exist: an earlier one is cancelled first, so two timers cannot both
     * reach onFinish and call showAd twice.
     */
    public final void initTimer() {

        ErrorUtils.log(TAG, " initTimer : ");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new PausableCountDownTimer(2000L, 1000L, true) {

            @Override
            public void onFinish() {

                ErrorUtils.log(TAG, " onFinish : ");

                // The listener hears that the countdown finished before showAd either shows the ad
                // or reports onAdFlowFinished.
                if (listener != null) listener.hideProgressDialog();

                showAd();
            }

        };
    }


    /**
     * This file calls only hideProgressDialog, from the timer's onFinish, and onAdFlowFinished,
     * from showAd.
     */
    public interface InterstitialCallback {
        void onAdFlowFinished();
        void hideProgressDialog();
        void onAdFailedToLoad(LoadAdError loadAdError);
        void showProgressDialog();
        void onAdClosed();

    }

    /**
     * May be null; every call made on it in this file is guarded.
     */
    public InterstitialCallback listener;
    /**
     * Either shows the ad and returns, or calls onAdFlowFinished, so a listener gets exactly one
     * of the two outcomes here.
     */
    private void showAd() {
        ErrorUtils.log(TAG, " showAd : ");

        // An invalid activity skips the show entirely and goes straight to the onAdFlowFinished
        // path.
        if(ActivityUtil.isActivityValid(activity)) {


            // Both fields are needed: an ad with no adTrigger is treated as not showable.
            if (interstitialAd != null && adTrigger != null) {

                if (isAdLoaded(interstitialAd)) {
                    interstitialAd.show(activity);
                    ErrorUtils.log(TAG, " showAd : interstitialAd : " + adTrigger.toString());
                    // Returning here is what stops onAdFlowFinished from also firing after a
                    // successful show.
                    return;
                }
            }
        }

        // Ad could not be shown: let the caller continue
        if (listener != null) {
            ErrorUtils.log(TAG, " showAd : notLoadedYetGoAhead CALLBACK SEND");
            listener.onAdFlowFinished();
        }

    }
}
