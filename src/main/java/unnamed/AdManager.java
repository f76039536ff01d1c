/*
 * Holds the app's ad settings in one lazily created shared object and connects them to the Mobile
 * Ads SDK, the consent SDK and the in-house ad components. init stores the context, registers test
 * device hashes, reads the publisher id, starts MobileAds and builds the cached AdRequest that
 * banner loads reuse. The init methods then pick test or live ad unit ids from string resources
 * according to testAdEnabled and hand them to the banner and interstitial handlers. initConsent
 * asks the consent SDK for a status and builds a form only when that status is unknown. Several
 * methods read flags from getInstance() rather than this, so settings take effect only when set on
 * the shared instance, and purchaseAdFree cuts short consent, interstitial preparation and banner
 * display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Process-wide ad configuration holder. The setters return this so that calls can be chained. Most
 * init steps do nothing unless ActivityUtil.isActivityValid(context) holds, so init(context) has to run
 * before initBannerAds, initInterstitialHandler and initInHouseAds.
 */
public class AdManager {
    /**
     * Log tag used by every ErrorUtils.log call in this class; it is assigned in the static
     * initializer.
     */
    public static final String TAG;

    /**
     * Created on the first getInstance call; nothing in this class sets it back to null.
     */
    public static AdManager instance;
    /**
     * Hashed device ids passed to RequestConfiguration in buildAdRequest. init appends a fixed set
     * and setTestDeviceList appends more without checking for duplicates, so calling init twice
     * adds the same ids twice.
     */
    public ArrayList<String> testDeviceIds;
    /**
     * Defaults to true, so test ad unit ids are used unless setTestAdEnabled(false) runs before
     * initBannerAds and initInterstitialHandler.
     */
    public boolean testAdEnabled;
    /**
     * When set on the shared instance, initConsent registers consentTestId as a consent test
     * device and forces the EEA debug geography before it requests the consent status.
     */
    public boolean forceEnableConsentForm;
    public boolean purchaseAdFree;
    public boolean configFlag;
    /**
     * Created lazily by getInterstitialHandler; showInterstitialAd and requestNewInterstitialAd
     * both go through that getter, so they share one handler.
     */
    public InterstitialAdManager interstitialHandler;
    public BannerAdHandler bannerHandler;
    /**
     * Cached request: getAdRequest builds it once and setTestDeviceList replaces it.
     */
    public AdRequest adRequest;
    /**
     * Set only by init; buildAdRequest also uses it for the consent status lookup and the test
     * device check.
     */
    public Context context;
    public String consentTestId;
    /**
     * Parsed with new URL when the consent form is built; a value that is not a valid URL gives
     * the form a null privacy policy URL.
     */
    public String privacyPolicyLink;
    /**
     * Filled by initBannerAds; loadAdaptiveBanner hides the container while this is null or empty.
     */
    public String bannerAdUnitId;
    /**
     * Read from resources in init and sent as the only publisher id in the consent status request.
     */
    public String publisherId;
    /**
     * Built and loaded inside the consent update callback; the manager that holds it is also
     * passed to ConsentFormCallback.
     */
    public ConsentForm consentForm;

    static {
        TAG = "js0";
    }

    public AdManager() {
        this.testDeviceIds = new ArrayList<>();
        this.testAdEnabled = true;
        this.forceEnableConsentForm = false;
        this.purchaseAdFree = false;
        this.configFlag = false;
        this.consentTestId = "";
        this.privacyPolicyLink = "";
        this.bannerAdUnitId = "";
        this.publisherId = "";
    }

    public static AdManager getInstance() {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        return AdManager.instance;
    }

    /**
     * Builds on the first call and caches the result. The npa extra is decided at build time, so a
     * consent change made later does not reach this request until setTestDeviceList rebuilds it.
     */
    public AdRequest getAdRequest() {
        AdRequest adRequest;
        if ((adRequest = this.adRequest) == null) {
            adRequest = this.buildAdRequest();
            this.adRequest = adRequest;
        }
        return adRequest;
    }

    /**
     * Lazily creates the single handler that the interstitial methods of this class share.
     */
    public final InterstitialAdManager getInterstitialHandler() {
        ErrorUtils.log(TAG, " getObAdMobInterstitialHandler : ");
        InterstitialAdManager interstitialHandler;
        if ((interstitialHandler = this.interstitialHandler) == null) {
            final InterstitialAdManager interstitialHandler2 = new InterstitialAdManager();
            this.interstitialHandler = interstitialHandler2;
            interstitialHandler = interstitialHandler2;
        }
        return interstitialHandler;
    }

    /**
     * Builds a request whose extras bundle goes to the AdMob adapter. As a side effect it sets the
     * process-wide request configuration to the current test device list.
     */
    public final AdRequest buildAdRequest() {
        final String tag = TAG;
        ErrorUtils.log(tag, "initAdRequest: ");
        final Bundle bundle = new Bundle();
        // Only NON_PERSONALIZED adds npa=1; PERSONALIZED and UNKNOWN leave the extras bundle
        // empty.
        if (ConsentInformation.getInstance(this.context).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
            bundle.putString("npa", "1");
        }
        final AdRequest.Builder builder = new AdRequest.Builder();
        final RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
        final AdManager manager = getInstance();
        ErrorUtils.log(tag, " getTestDeviceList : ");
        // When this is not the shared instance, the shared instance's ids are appended to this
        // list so the configuration covers both; on the shared instance the list is used as is.
        if (manager != this)
            this.testDeviceIds.addAll(manager.testDeviceIds);
        requestConfigurationBuilder.setTestDeviceIds(this.testDeviceIds);
        // This setting is global and applies to every later ad request in the process, not only to
        // the one returned here.
        MobileAds.setRequestConfiguration(requestConfigurationBuilder.build());
        // The builder is built once here only to log whether the current device counts as a test
        // device; the returned request is built again below with the extras added.
        ErrorUtils.log(tag, " -*-*-*-*-*-*-*-*-*-*-*-*-*- initAdRequest isTestDevice == " + builder.build().isTestDevice(this.context) + " -*-*-*-*-*-*-*-*-*-*-*-*-*- ");
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
    }

    /**
     * Creates the banner handler if it is missing, then stores the test or live banner unit id.
     * With an invalid context the handler is still created, but bannerAdUnitId keeps its previous
     * value.
     */
    public AdManager initBannerAds() {
        final String tag = TAG;
        ErrorUtils.log(tag, " initBannerAdHandler : ");
        ErrorUtils.log(tag, " getObAdMobBannerAdHandler : '");
        if (this.bannerHandler == null) {
            this.bannerHandler = new BannerAdHandler();
        }
        if (ActivityUtil.isActivityValid(this.context)) {
            ErrorUtils.log(tag, " isTestAdEnable : ");
            if (this.testAdEnabled) {
                this.bannerAdUnitId = this.context.getString(StringIds.test_banner_ad1);
                this.context.getString(StringIds.test_banner_ad2_exit_dialog);
            }
            else {
                this.bannerAdUnitId = this.context.getString(StringIds.banner_ad1);
                this.context.getString(StringIds.banner_ad2_exit_dialog);
            }
        }
        return this;
    }

    /**
     * Returns at once for ad-free users or an invalid activity. Otherwise it asks the consent SDK
     * for the status of publisherId asynchronously. Only an UNKNOWN status leads to a form, and
     * the form's listener gets this manager, the activity and consentCallback.
     */
    public void initConsent(final Activity activity, final ConsentCallback consentCallback) {
        ErrorUtils.log(AdManager.TAG, " initConsentData : ");
        ErrorUtils.log(AdManager.TAG, "Has purchased pro? " + getInstance().isPurchaseAdFree());
        if (getInstance().isPurchaseAdFree()) {
            return;
        }
        if (!ActivityUtil.isActivityValid(activity)) {
            return;
        }
        ErrorUtils.log(AdManager.TAG, "isInERU :: " + ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown());
        ErrorUtils.log(AdManager.TAG, " isForceEnableConsentForm : ");
        ErrorUtils.log(AdManager.TAG, "isInERU :: isForceEnableConsentForm : " + getInstance().forceEnableConsentForm);
        ErrorUtils.log(AdManager.TAG, " isForceEnableConsentForm : ");
        // The consent SDK applies a debug geography only to registered test devices, so
        // consentTestId must match this device for the forced EEA location to take effect.
        if (getInstance().forceEnableConsentForm) {
            final ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
            ErrorUtils.log(AdManager.TAG, " getConsentTestID : ");
            consentInformation.addTestDevice(getInstance().consentTestId);
            ConsentInformation.getInstance(activity).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        }
        // The listener runs later, so the activity is checked again inside it before a form is
        // built.
        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(new String[] { this.publisherId }, new ConsentInfoUpdateListener() {
            public void onConsentInfoUpdated(final ConsentStatus consentStatus) {
                ErrorUtils.log(AdManager.TAG, "onConsentInfoUpdated : " + consentStatus);
                // PERSONALIZED and NON_PERSONALIZED statuses build no form here; buildAdRequest
                // reads the stored status the next time it runs.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    ErrorUtils.log(AdManager.TAG, " displayConsentForm : ");
                    try {
                        if (ActivityUtil.isActivityValid(activity)) {
                            ErrorUtils.log(AdManager.TAG, " getAppsPrivacyPolicy : ");
                            URL privacyPolicyUrl;
                            try {
                                final AdManager manager = AdManager.getInstance();
                                ErrorUtils.log(AdManager.TAG, " getPrivacyPolicyLink : '");
                                // A link that cannot be parsed falls through to the catch and
                                // leaves the URL null.
                                privacyPolicyUrl = new URL(manager.privacyPolicyLink);
                            }
                            catch (MalformedURLException ex) {
                                ex.printStackTrace();
                                privacyPolicyUrl = null;
                            }
                            // The form offers personalized, non-personalized and ad-free choices.
                            // load() only fetches the form and nothing in this method shows it, so
                            // display depends on ConsentFormCallback.
                            AdManager.this.consentForm = new ConsentForm.Builder(activity, privacyPolicyUrl)
                                    .withListener(new ConsentFormCallback(AdManager.this, activity, consentCallback))
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .withAdFreeOption()
                                    .build();
                            if (AdManager.this.consentForm != null && ActivityUtil.isActivityValid(activity)) {
                                AdManager.this.consentForm.load();
                            }
                        }
                    }
                    catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // A failed update is only logged: no form is built and consentCallback is not used.
            public void onFailedToUpdateConsentInfo(final String reason) {
                ErrorUtils.log(AdManager.TAG, "onFailedToUpdateConsentInfo : " + reason);
            }
        });
    }

    /**
     * Unless the context is invalid, points the in-house ad singletons at this.context, then sets
     * up the preferences file, Volley, the ad DAO and the sync manager. It then stores the app id
     * from resources, reloads the configuration and records the mode, tag and enabled flag given
     * here.
     */
    public AdManager initInHouseAds(final String adsTag, final int adsMode, final boolean adsEnabled) {
        ErrorUtils.log(AdManager.TAG, " initInHouseAdLibrary_P1 : ");
        if (ActivityUtil.isActivityValid(this.context)) {
            final AdConfigManager sessionManager = AdConfigManager.getInstance();
            final Context context = this.context;
            sessionManager.context = context;
            final PrefsManager sessionPreferences = PrefsManager.getInstance();
            sessionPreferences.context = context;
            // The preferences file name is two resource strings joined by a dot. Preferences and
            // editor are assigned together, and the putInt below goes through this editor.
            sessionPreferences.editor = (sessionPreferences.preferences = context.getSharedPreferences(context.getString(InHouseStringIds.app_content_provider) + "."
                    + context.getString(InHouseStringIds.ob_ads_content_provider), Context.MODE_PRIVATE)).edit();
            VolleyHelper.init(context);
            VolleyHelper.getInstance(context);
            sessionManager.advertiseDao = new AdvertiseDao(context);
            sessionManager.advertiseSyncManager = new AdvertiseSyncManager(context);
            final AdConfigManager appSessionManager = AdConfigManager.getInstance();
            // adv_cat_id must hold a decimal integer. Otherwise parseInt throws
            // NumberFormatException and every later step is skipped, including the mode, tag and
            // flag assignments.
            final int appId = Integer.parseInt(this.context.getString(StringIds.adv_cat_id));
            appSessionManager.appId = appId;
            final PrefsManager appPreferences = PrefsManager.getInstance();
            ErrorUtils.log("ObAdsSessionManager", "AppId changed to: " + appId);
            appPreferences.editor.putInt("app_id", appId);
            // commit writes synchronously, so the id is stored before reload is called.
            appPreferences.editor.commit();
            appSessionManager.reload();
            // These are set after reload, so the arguments win over anything reload assigns to the
            // same fields.
            AdConfigManager.getInstance().adsMode = adsMode;
            AdConfigManager.getInstance().adsTag = adsTag;
            AdConfigManager.getInstance().adsEnabled = adsEnabled;
        }
        return this;
    }

    /**
     * Fills in the five interstitial unit ids from test or live resources, choosing by the shared
     * instance's testAdEnabled. Unless the user is ad-free, it then starts the handler's timer and
     * creates the content and load callbacks for the requested slot and every lower slot.
     */
    public AdManager initInterstitialHandler(final InterstitialSlot interstitialSlot) {
        ErrorUtils.log(AdManager.TAG, " initInterstitialHandler : ");
        if (ActivityUtil.isActivityValid(this.context)) {
            final InterstitialAdManager interstitialHandler = this.getInterstitialHandler();
            final Context context = this.context;
            final String handlerTag = InterstitialAdManager.TAG;
            ErrorUtils.log(handlerTag, " initInterstitialAdHandler : ");
            // The handler keeps this context for its later ad loads; it is overwritten on every
            // call.
            interstitialHandler.context = context;
            final String tag = AdManager.TAG;
            ErrorUtils.log(tag, " isTestAdEnable : ");
            if (getInstance().testAdEnabled) {
                ErrorUtils.log(InterstitialAdManager.TAG, " initInterstitialAdHandler : isTestAdEnable TRUE");
                interstitialHandler.cardClickAdUnitId = context.getString(StringIds.test_interstitial_ad1_card_click);
                interstitialHandler.insideEditorAdUnitId = context.getString(StringIds.test_interstitial_ad3_inside_editor);
                interstitialHandler.saveAdUnitId = context.getString(StringIds.test_interstitial_ad2_save);
                interstitialHandler.interstitial4AdUnitId = context.getString(StringIds.test_interstitial_ad4);
                interstitialHandler.interstitial5AdUnitId = context.getString(StringIds.test_interstitial_ad5);
            }
            else {
                ErrorUtils.log(InterstitialAdManager.TAG, " initInterstitialAdHandler : isTestAdEnable FALSE");
                interstitialHandler.cardClickAdUnitId = context.getString(StringIds.interstitial_ad1_card_click);
                interstitialHandler.saveAdUnitId = context.getString(StringIds.interstitial_ad2_save);
                interstitialHandler.insideEditorAdUnitId = context.getString(StringIds.interstitial_ad3_inside_editor);
                interstitialHandler.interstitial4AdUnitId = context.getString(StringIds.interstitial_ad4);
                interstitialHandler.interstitial5AdUnitId = context.getString(StringIds.interstitial_ad5);
            }
            // Ad-free users still get the unit ids set, but no timer is started and no callbacks
            // are created.
            if (getInstance().isPurchaseAdFree()) {
                ErrorUtils.log(handlerTag, " initInterstitialAdHandler : APP is FREE !!");
            }
            else {
                interstitialHandler.initTimer();
                // Each slot falls through so that all lower slots are prepared too.
                switch (interstitialSlot) {
                    // Example: FIVE creates all ten callbacks; THREE creates the card-click, save
                    // and inside-editor pairs; ONE has no case of its own, lands in default and
                    // creates only the inside-editor pair.
                    case FIVE: {
                        ErrorUtils.log(handlerTag, "[--initInterstitialAdd--]: 5");
                        // Each callback is created only while its field is null, so calling this
                        // again keeps the instances that already exist.
                        if (interstitialHandler.interstitial5ContentCallback == null) {
                            interstitialHandler.interstitial5ContentCallback = new Interstitial5ContentCallback(interstitialHandler);
                        }
                        if (interstitialHandler.interstitial5LoadCallback == null) {
                            interstitialHandler.interstitial5LoadCallback = new Interstitial5LoadCallback(interstitialHandler);
                        }
                    }
                    case FOUR: {
                        ErrorUtils.log(handlerTag, "[--initInterstitialAdd--]: 4");
                        if (interstitialHandler.interstitial4ContentCallback == null) {
                            interstitialHandler.interstitial4ContentCallback = new Interstitial4ContentCallback(interstitialHandler);
                        }
                        if (interstitialHandler.interstitial4LoadCallback == null) {
                            interstitialHandler.interstitial4LoadCallback = new Interstitial4LoadCallback(interstitialHandler);
                        }
                    }
                    case THREE: {
                        ErrorUtils.log(handlerTag, "[--initInterstitialAdd--]: 3");
                        if (interstitialHandler.cardClickContentCallback == null) {
                            interstitialHandler.cardClickContentCallback = new FullScreenAdCallback(interstitialHandler);
                        }
                        if (interstitialHandler.cardClickLoadCallback == null) {
                            interstitialHandler.cardClickLoadCallback = new CardClickLoadCallback(interstitialHandler);
                        }
                    }
                    case TWO: {
                        ErrorUtils.log(handlerTag, "[--initInterstitialAdd--]:  2 ");
                        if (interstitialHandler.saveContentCallback == null) {
                            interstitialHandler.saveContentCallback = new SaveContentCallback(interstitialHandler);
                        }
                        if (interstitialHandler.saveLoadCallback == null) {
                            interstitialHandler.saveLoadCallback = new SaveLoadCallback(interstitialHandler);
                        }
                    }
                    default: {
                        ErrorUtils.log(InterstitialAdManager.TAG, " initInterstitialAdHandler : 1");
                        if (interstitialHandler.insideEditorContentCallback == null) {
                            interstitialHandler.insideEditorContentCallback = new InsideEditorAdCallback(interstitialHandler);
                        }
                        if (interstitialHandler.insideEditorLoadCallback == null) {
                            interstitialHandler.insideEditorLoadCallback = new InsideEditorLoadCallback(interstitialHandler);
                        }
                        break;
                    }
                }
            }
        }
        return this;
    }

    /**
     * Stores the context, adds nine fixed test device hashes, reads the publisher id, starts
     * MobileAds and builds the cached request. Completion of MobileAds initialization is only
     * logged, and getAdRequest runs straight away without waiting for it.
     */
    public void init(final Context context) {
        final String tag = AdManager.TAG;
        ErrorUtils.log(tag, "initObStockVidConfigManager: ");
        this.context = context;
        context.getString(StringIds.obadmob_rewarded_ad_failt_to_load);
        context.getString(StringIds.obadmob_rewarded_ad_failt_to_show);
        this.testDeviceIds.add("93A7D58B16F82D76B832189042361B1E");
        this.testDeviceIds.add("186219E42DD901ADD1B7820AA6A94875");
        this.testDeviceIds.add("ABE5B353B3DB124163FF3D96D94256D8");
        this.testDeviceIds.add("9962E40B4CA39CA9DDF254D76CE4A0CC");
        this.testDeviceIds.add("923043F03E46F7198821351D041FED4E");
        this.testDeviceIds.add("E8CEC895B1F3BDC52F8D217EF64555BC");
        this.testDeviceIds.add("9C3BF798BA487E6ADDA178C48A64E763");
        this.testDeviceIds.add("95B6F3AE302331936974FD9D33C61915");
        this.testDeviceIds.add("B9C1595B6FEF727B50422EAF2A77F4F5");
        ErrorUtils.log(tag, " initObAdMobConfigManager set  PUBLISHER_ID ");
        this.publisherId = context.getString(StringIds.publisher_id);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
                ErrorUtils.log(AdManager.TAG, "onInitializationComplete: MobileAds initialize successfully.");
            }
        });
        // Builds the cached request now, so its npa extra reflects the consent status stored at
        // this moment.
        this.getAdRequest();
    }

    public boolean isPurchaseAdFree() {
        ErrorUtils.log(AdManager.TAG, " isPurchaseAdFree : ");
        return this.purchaseAdFree;
    }

    /**
     * Every early exit sets the container to GONE, so a banner that cannot be set up leaves no
     * empty space.
     */
    public void loadAdaptiveBanner(final FrameLayout frameLayout, final Activity activity, final boolean animate, final AdPosition adPosition, final AdListener adListener) {
        ErrorUtils.log(AdManager.TAG, " loadAdaptiveBannerAd : ");
        // An invalid activity returns before the container is touched, so in this case the
        // container keeps its current visibility.
        if (!ActivityUtil.isActivityValid(activity)) {
            return;
        }
        ErrorUtils.log(AdManager.TAG, " getObAdMobBannerAdHandler : '");
        if (this.bannerHandler == null) {
            this.bannerHandler = new BannerAdHandler();
        }
        final BannerAdHandler bannerHandler = this.bannerHandler;
        final String adUnitId = this.bannerAdUnitId;
        final String bannerTag = BannerAdHandler.TAG;
        ErrorUtils.log(bannerTag, " loadAdaptiveBanner : ");
        // This check catches a null container, an activity that became invalid, and a unit id that
        // initBannerAds has not filled.
        if (frameLayout == null || !ActivityUtil.isActivityValid(activity) || adUnitId == null || adUnitId.isEmpty()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            return;
        }
        ErrorUtils.log(bannerTag, " loadAdaptiveBanner : All Validation Approved..");
        if (getInstance().isPurchaseAdFree()) {
            frameLayout.setVisibility(View.GONE);
            return;
        }
        ErrorUtils.log(bannerTag, " loadAdaptiveBanner : App is not Purchases!!");
        // Old content is cleared first so that repeated calls replace the banner instead of
        // stacking a second one.
        frameLayout.removeAllViews();
        final LayoutInflater layoutInflater = activity.getLayoutInflater();
        if (layoutInflater == null) {
            frameLayout.setVisibility(View.GONE);
            return;
        }
        final View inflate = layoutInflater.inflate(LayoutIds.ob_admob_ad_banner_view_fix_height, null);
        if (inflate == null) {
            frameLayout.setVisibility(View.GONE);
            return;
        }
        frameLayout.addView(inflate);
        final AdView adView = new AdView(activity);
        // FOCUS_BLOCK_DESCENDANTS stops the ad's child views from taking focus away from the rest
        // of the screen.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        adView.setAdUnitId(adUnitId);
        final FrameLayout frameLayout2 = (FrameLayout)inflate.findViewById(ViewIds.adViewContainer);
        final View viewById = inflate.findViewById(ViewIds.dividerTop);
        final View viewById2 = inflate.findViewById(ViewIds.dividerBottom);
        final LinearLayout linearLayout = (LinearLayout)inflate.findViewById(ViewIds.layLoadingView);
        ErrorUtils.log(bannerTag, " getAdSize : ");
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = null;
        if (ActivityUtil.isActivityValid(activity)) {
            final WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                final Display defaultDisplay = windowManager.getDefaultDisplay();
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // Width in dp is pixels divided by density; for example 1080 px at density 2.625
                // gives 411 dp after the int cast, and the SDK returns an anchored adaptive size
                // for that width in the current orientation.
                currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int)(displayMetrics.widthPixels / displayMetrics.density));
            }
        }
        // The inner container is sized to the ad's pixel width and height before the AdView is
        // added to it.
        frameLayout2.setLayoutParams(new RelativeLayout.LayoutParams(currentOrientationAnchoredAdaptiveBannerAdSize.getWidthInPixels(activity), currentOrientationAnchoredAdaptiveBannerAdSize.getHeightInPixels(activity)));
        frameLayout2.removeAllViews();
        frameLayout2.addView(adView);
        // The dividers follow the position: BOTTOM shows only the bottom divider, TOP only the top
        // one, and BOTH shows both.
        switch (adPosition) {
            case BOTTOM: {
                viewById.setVisibility(View.GONE);
                viewById2.setVisibility(View.VISIBLE);
                break;
            }
            case TOP: {
                viewById.setVisibility(View.VISIBLE);
                viewById2.setVisibility(View.GONE);
                break;
            }
            case BOTH: {
                viewById.setVisibility(View.VISIBLE);
                viewById2.setVisibility(View.VISIBLE);
                break;
            }
        }
        // The loading view is made visible and handed to AnimatedAdListener together with the
        // outer container and the animate flag.
        linearLayout.setVisibility(View.VISIBLE);
        adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
        // The request comes from the shared instance's cache, not from this instance.
        adView.loadAd(getInstance().getAdRequest());
        adView.setAdListener(new AnimatedAdListener(bannerHandler, null, linearLayout, animate, adView, frameLayout));
    }

    public void requestNewInterstitialAd(final InterstitialAdManager.AdTrigger adClickSource) {
        ErrorUtils.log(AdManager.TAG, " requestNewInterstitialAd : ");
        this.getInterstitialHandler().requestNewInterstitialAd(adClickSource);
    }

    public AdManager setConfigFlag(final boolean configFlag) {
        this.configFlag = configFlag;
        return this;
    }

    public AdManager setConsentTestID(final String consentTestId) {
        ErrorUtils.log(AdManager.TAG, " setConsentTestID : ");
        this.consentTestId = consentTestId;
        return this;
    }

    public AdManager setForceEnableConsentForm(final boolean forceEnableConsentForm) {
        ErrorUtils.log(AdManager.TAG, " setForceEnableConsentForm : ");
        this.forceEnableConsentForm = forceEnableConsentForm;
        return this;
    }

    public AdManager setPrivacyPolicyLink(final String privacyPolicyLink) {
        ErrorUtils.log(AdManager.TAG, " setPrivacyPolicyLink : ");
        this.privacyPolicyLink = privacyPolicyLink;
        return this;
    }

    public AdManager setPurchaseAdFree(final boolean purchaseAdFree) {
        ErrorUtils.log(AdManager.TAG, " setPurchaseAdFree : ");
        this.purchaseAdFree = purchaseAdFree;
        return this;
    }

    public AdManager setTestAdEnabled(final boolean testAdEnabled) {
        ErrorUtils.log(AdManager.TAG, " setTestAdEnable TestIdsUsed: " + testAdEnabled);
        this.testAdEnabled = testAdEnabled;
        return this;
    }

    /**
     * A null or empty list changes nothing. Otherwise the ids are appended and the cached request
     * is rebuilt, which also reapplies the global test device configuration.
     */
    public AdManager setTestDeviceList(final ArrayList<String> list) {
        ErrorUtils.log(AdManager.TAG, " setTestDeviceList : ");
        if (list != null && list.size() > 0) {
            this.testDeviceIds.addAll(list);
            this.adRequest = this.buildAdRequest();
        }
        return this;
    }

    /**
     * Selects the preloaded ad for the click source. If that ad is loaded, showProgressDialog is
     * called and the timer is restarted. Otherwise a new ad is requested when isRequiredNewInterstitial is
     * set, and onAdFlowFinished is called. Exactly one of the two listener methods runs, so
     * adCloseListener must not be null.
     */
    public void showInterstitialAd(final Activity activity, final InterstitialAdManager.InterstitialCallback adCloseListener, final InterstitialAdManager.AdTrigger adClickSource, final boolean isRequiredNewInterstitial) {
        ErrorUtils.log(AdManager.TAG, " showInterstitialAd : ");
        final InterstitialAdManager interstitialHandler = this.getInterstitialHandler();
        final String handlerTag = InterstitialAdManager.TAG;
        ErrorUtils.log(handlerTag, " showInterstitialAd : ");
        // The activity, listener, trigger and request flag are stored on the shared handler, and
        // each call overwrites the values of the previous one.
        interstitialHandler.activity = activity;
        ErrorUtils.log(handlerTag, " setInterstitialAdHandlerListener : ");
        interstitialHandler.listener = adCloseListener;
        interstitialHandler.adTrigger = adClickSource;
        interstitialHandler.requestPending = isRequiredNewInterstitial;
        ErrorUtils.log(handlerTag, " showInterstitialAd : isRequiredNewInterstitial:" + isRequiredNewInterstitial);
        // A source with no case here leaves interstitialAd holding whatever the previous call
        // selected.
        switch (adClickSource) {
            case CARD_CLICK: {
                ErrorUtils.log(handlerTag, " showInterstitialAd : CARD_CLICK");
                interstitialHandler.interstitialAd = interstitialHandler.cardClickAd;
                break;
            }
            case SAVE: {
                ErrorUtils.log(handlerTag, " showInterstitialAd : SAVE");
                interstitialHandler.interstitialAd = interstitialHandler.saveAd;
                break;
            }
            case INSIDE_EDITOR: {
                ErrorUtils.log(handlerTag, " showInterstitialAd : INSIDE_EDITOR");
                interstitialHandler.interstitialAd = interstitialHandler.insideEditorAd;
                break;
            }
            case INTERSTITIAL_4: {
                ErrorUtils.log(handlerTag, " showInterstitialAd : INTERSTITIAL_4");
                interstitialHandler.interstitialAd = interstitialHandler.interstitial4Ad;
                break;
            }
            case INTERSTITIAL_5: {
                ErrorUtils.log(handlerTag, " showInterstitialAd : INTERSTITIAL_5");
                interstitialHandler.interstitialAd = interstitialHandler.interstitial5Ad;
                break;
            }
        }
        if (interstitialHandler.interstitialAd != null && interstitialHandler.isAdLoaded(interstitialHandler.interstitialAd)) {
            ErrorUtils.log(handlerTag, " showInterstitialAd : showProgressDialog");
            adCloseListener.showProgressDialog();
            ErrorUtils.log(handlerTag, " startTimer : ");
            interstitialHandler.initTimer();
            // Timer restart: a totalMillis of 0 or less calls onFinish at once, otherwise
            // remainingTime is reset to the full duration (for example 3000 ms). start() runs in
            // either case when startImmediately is set.
            final PausableCountDownTimer timer = interstitialHandler.timer;
            if (timer != null) {
                // Locking on the timer groups these field updates with any other code that
                // synchronizes on the same timer.
                synchronized (timer) {
                    final long totalMillis = timer.totalMillis;
                    if (totalMillis <= 0L) {
                        timer.onFinish();
                    }
                    else {
                        timer.remainingTime = totalMillis;
                    }
                    if (timer.startImmediately) {
                        timer.start();
                    }
                }
            }
        }
        else {
            ErrorUtils.log(handlerTag, " showInterstitialAd : requestNewInterstitialAd CALL");
            // This flag is the isRequiredNewInterstitial argument stored above.
            if (interstitialHandler.requestPending) {
                ErrorUtils.log(handlerTag, " showInterstitialAd : isRequiredNewInterstitial = TRUE");
                interstitialHandler.requestNewInterstitialAd(adClickSource);
            }
            ErrorUtils.log(handlerTag, " showInterstitialAd : notLoadedYetGoAhead CALLBACK SEND");
            // onAdFlowFinished runs even after a new request starts, so the caller carries on
            // without waiting for that ad.
            adCloseListener.onAdFlowFinished();
        }
    }

    public interface ConsentCallback {
    }

    public enum AdPosition {
        TOP,
        BOTTOM,
        BOTH
    }

    /**
     * Highest slot that initInterstitialHandler prepares; ONE has no case there and goes to its
     * default branch.
     */
    public enum InterstitialSlot {
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE
    }
}
