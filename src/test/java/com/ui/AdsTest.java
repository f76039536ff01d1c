package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfigManager;
import unnamed.AdManager;
import unnamed.AdvertiseResponse;
import unnamed.ApiConstants;
import unnamed.ApiError;
import unnamed.GamesAdsFragment;
import unnamed.JsonRequest;
import unnamed.RecommendedAppsFragment;
import unnamed.AdsAppsFragment;
import unnamed.AdvertiseItem;
import unnamed.FeaturedAdsFragment;
import unnamed.InterstitialAdManager;
import unnamed.MoreAppsActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends BackendTestBase {

    /** No banner ever fills: the container keeps the banner view, its loading line goes away, the ad stays empty. */
    @Test
    public void bannerRequestEndsInFailureWithTheContainerKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // The ad-free flag lives on the shared AdManager singleton, so it is set here rather than
        // inherited from whatever an earlier test left.
        AdManager.getInstance().setPurchaseAdFree(false);
        AdManager.getInstance().loadAdaptiveBanner(container, activity, false, AdManager.AdPosition.TOP, null);
        // The loading line shows as soon as loadAdaptiveBanner returns, before any posted task has
        // run.
        assertEquals(View.VISIBLE, container.findViewById(R.id.layLoadingView).getVisibility());
        // Idling runs the posted load; it ends in a failure, since no banner fills in this
        // environment.
        shadowOf(Looper.getMainLooper()).idle();

        // On failure the container stays visible, and only the loading line is hidden.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.INVISIBLE, container.findViewById(R.id.layLoadingView).getVisibility());
        // The first child of adViewContainer is the AdView; having no children means no ad content
        // was attached.
        AdView adView = (AdView) ((FrameLayout) container.findViewById(R.id.adViewContainer)).getChildAt(0);
        assertEquals(0, adView.getChildCount());

        // An ad-free user gets no banner at all.
        AdManager.getInstance().setPurchaseAdFree(true);
        AdManager.getInstance().loadAdaptiveBanner(container, activity, false, AdManager.AdPosition.TOP, null);
        assertEquals(View.GONE, container.getVisibility());
        // Reset so later tests in this process see ads again.
        AdManager.getInstance().setPurchaseAdFree(false);
    }

    /** With no interstitial loaded the flow goes on at once; the reload fails and frees the slot for the next try. */
    @Test
    public void interstitialRequestEndsInFlowFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        InterstitialAdManager.InterstitialCallback listener = new InterstitialAdManager.InterstitialCallback() {
            @Override public void onAdFlowFinished() { calls.add("flowFinished"); }
            @Override public void hideProgressDialog() { calls.add("hideProgress"); }
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) { calls.add("failedToLoad"); }
            @Override public void showProgressDialog() { calls.add("showProgress"); }
            @Override public void onAdClosed() { calls.add("closed"); }
        };

        AdManager.getInstance().showInterstitialAd(activity, listener, InterstitialAdManager.AdTrigger.SAVE, true);
        // With nothing loaded, onAdFlowFinished is called synchronously, before the looper runs
        // anything.
        assertEquals("[flowFinished]", calls.toString());
        // saveLoading marks the SAVE reload as in flight until its result comes back.
        assertTrue(AdManager.getInstance().getInterstitialHandler().saveLoading);

        shadowOf(Looper.getMainLooper()).idle();
        // The reload's failure arrives only once the looper runs, and it clears saveLoading, so a
        // new load can start.
        assertEquals("[flowFinished, failedToLoad]", calls.toString());
        assertFalse(AdManager.getInstance().getInterstitialHandler().saveLoading);
    }

    /**
     * The start-up sync fills the advertise table from the backend; more apps then shows it in the featured
     * slider, and the featured and apps tabs list what the backend serves for them.
     */
    @Test
    public void openMoreAppsListsTheBackendsAds() throws Exception {
        // The start-up sync is asynchronous, so the test polls until all three rows are stored.
        await(() -> AdConfigManager.getInstance().getAdvertiseList().size() == 3);
        assertEquals(3, AdConfigManager.getInstance().getAdvertiseList().size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigManager.getInstance().openMoreApps(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so that MoreAppsActivity gets exactly what openMoreApps
        // sent.
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
        List<Fragment> tabs = moreApps.getSupportFragmentManager().getFragments();
        final FeaturedAdsFragment featured = (FeaturedAdsFragment) tabs.get(0);
        final AdsAppsFragment apps = (AdsAppsFragment) tabs.get(1);
        // Each tab sends its own request, so both lists are awaited before anything is checked.
        await(() -> featured.firstFiveAds.size() == 2 && apps.firstItems.size() == 2);

        // The slider pages over all three stored rows, while the featured tab lists the two the
        // backend serves for it.
        assertEquals(3, featured.advertisePager.getAdapter().getCount());
        assertEquals(2, featured.firstFiveList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, featured.listContainer.getVisibility());
        assertEquals("[Note Pad Lite, Photo Collage]", names(apps.firstItems));
        assertEquals(View.VISIBLE, apps.advertisePager.getVisibility());
        TextView name = apps.advertisePager.getChildAt(0).findViewById(R.id.txtAppName);
        assertEquals("Note Pad Lite", name.getText().toString());
    }

    /**
     * A tab whose view is gone while it stays added (its max lifecycle CREATED) drops a late answer
     * with no ads, and a late error, instead of reaching its released views.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void adsTabsWithTheirViewGoneDropALateAnswer() {
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        FragmentManager manager = moreApps.getSupportFragmentManager();
        for (Fragment tab : new Fragment[]{new FeaturedAdsFragment(), new AdsAppsFragment(), new GamesAdsFragment()}) {
            manager.beginTransaction().add(android.R.id.content, tab).commitNow();
            // A max lifecycle of CREATED destroys the tab's view but keeps the fragment added,
            // which is the state under test.
            manager.beginTransaction().setMaxLifecycle(tab, Lifecycle.State.CREATED).commitNow();
            assertTrue(tab.isAdded() && tab.getView() == null);
        }
        // The test asserts nothing more: it passes as long as no delivery below throws on the
        // released views.
        for (Request<?> request : requests(false)) {
            if (request instanceof JsonRequest && ((JsonRequest<?>) request).responseType == AdvertiseResponse.class) {
                ((JsonRequest<AdvertiseResponse>) request).deliverResponse(new AdvertiseResponse());
                // The same request gets an empty answer and then an error, so both late paths are
                // exercised.
                request.deliverError(new VolleyError());
                // Cancelled so that the backend's real answer is not delivered later.
                request.cancel();
            }
        }
    }

    /**
     * Recommended apps: a reload keeps the adapter's count in step with its list; a 401 with no new
     * token, or a 400, shows the error view instead of loading again at once.
     */
    @Test
    public void recommendedAppsReloadsInStepAndStopsOnARejectedLoad() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 6);
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        final RecommendedAppsFragment recommended = new RecommendedAppsFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, recommended).commitNow();
        await(() -> recommended.appList.size() == 3);

        final RecyclerView.Adapter<?> adapter = ((RecyclerView) host.findViewById(R.id.listAllApp)).getAdapter();
        // reported follows the counts that the notifications announce: onChanged re-reads the real
        // count, while inserts add theirs.
        final int[] reported = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { reported[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { reported[0] += count; }
        });
        recommended.loadLinks();
        await(() -> recommended.appList.size() == 3);
        // Three here means the reload's notifications match the list; an insert announced on top
        // of a change would read six.
        assertEquals(3, reported[0]);

        for (int code : new int[]{401, 400}) {
            recommended.loadLinks();
            for (Request<?> request : requests(false)) {
                if (request.getUrl().equals(ApiConstants.LINK_LIST_URL)) {
                    // The empty third argument means the error carries no new token.
                    request.deliverError(new ApiError(code, "Rejected.", ""));
                    // Cancelled so the real backend answer cannot arrive after the rejection.
                    request.cancel();
                }
            }
            // No LINK_LIST request may still be queued: a rejected load must not trigger an
            // immediate reload.
            for (Request<?> request : requests(false)) {
                assertFalse(request.getUrl().equals(ApiConstants.LINK_LIST_URL));
            }
            assertEquals(View.VISIBLE, host.findViewById(R.id.errorView).getVisibility());
        }
    }

    private static String names(List<AdvertiseItem> ads) {
        List<String> names = new ArrayList<>();
        for (AdvertiseItem ad : ads) {
            names.add(ad.getName());
        }
        return names.toString();
    }
}
