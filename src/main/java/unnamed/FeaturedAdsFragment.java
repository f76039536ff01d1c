/*
 * Shows featured ads in two parts: an auto-rotating slider filled from the local advertise store,
 * and two lists (a horizontal one with the first five items, a vertical one with the rest) filled
 * from a POST request. onAttach stores the activity, and onCreate builds the store and sync
 * manager from it. onCreateView binds the views, and onViewCreated wraps the shared lists in
 * adapters and fires the first fetch. The response splits the items, switches the empty, error and
 * list views, and loads the slider if it is still empty. onPause and onResume stop and restart
 * rotation; onDestroyView drops view references, and onDestroy and onDetach release the rest.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.optimumbrew.obinhouseads.ui.view.ObAdsMyCardView;
import com.optimumbrew.obinhouseads.ui.view.ObAdsMyViewPager;

import java.util.ArrayList;

/**
 * This fragment contains Advertise slider view.
 */

public class FeaturedAdsFragment extends AdsBaseFragment
{

    public static String TAG = FeaturedAdsFragment.class.getName();

    public RecyclerView firstFiveList, otherItemsList;
    public ObAdsMyViewPager advertisePager;

    public RelativeLayout sliderContainer, errorView, emptyView;

    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public Activity activity;
    public ObAdsMyCardView hostCardView;
    public LinearLayout listContainer;

    public FirstFiveAdapter firstFiveAdapter;
    public AdListAdapter otherAdapter;

    /**
     * The adapters are built over these same list objects, so the lists are cleared and refilled
     * in place and never replaced while a view exists; allAds holds the slider items read from
     * advertiseDao.
     */
    public ArrayList<AdvertiseItem> firstFiveAds = new ArrayList<>();
    public ArrayList<AdvertiseItem> otherAds = new ArrayList<>();
    public ArrayList<AdvertiseItem> allAds = new ArrayList<>();

    public int position = -1;

    /**
     * handler and advertiseRunnable drive slider rotation; timerStarted is a 0/1 flag so that
     * loadAdvertises schedules a newly created runnable only once.
     */
    public RunnableScheduler handler = new RunnableScheduler();
    public Runnable advertiseRunnable;
    public int timerStarted = 0;
    public AdvertisePagerAdapter advertiseAdapter;
    public AdvertiseDao advertiseDao;
    public AdvertiseSyncManager advertiseSyncManager;


    /**
     * Static and given the fragment explicitly, so anonymous listeners can call it. It does
     * nothing once onDestroyView has nulled listContainer or errorView. With no first-five items
     * it shows the error view and hides the list; otherwise it shows the list and hides both the
     * error view and the progress bar.
     */
    public static void updateListVisibility(FeaturedAdsFragment featuredAdsFragment)
    {
        if (featuredAdsFragment.listContainer != null && featuredAdsFragment.errorView != null)
        {
            if (featuredAdsFragment.firstFiveAds.size() == 0)
            {
                featuredAdsFragment.errorView.setVisibility(View.VISIBLE);
                featuredAdsFragment.listContainer.setVisibility(View.GONE);
            }
            else
            {
                featuredAdsFragment.errorView.setVisibility(View.GONE);
                featuredAdsFragment.listContainer.setVisibility(View.VISIBLE);
                featuredAdsFragment.progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Called from both onDestroy and onDetach; every step is guarded, so the second call finds
     * fields already null or zero and changes nothing more.
     */
    public final void releaseResources()
    {
        if (activity != null)
        {
            activity = null;
        }
        if (TAG != null)
        {
            TAG = null;
        }
        if (firstFiveAds != null)
        {
            firstFiveAds.clear();
            firstFiveAds = null;
        }
        if (otherAds != null)
        {
            otherAds.clear();
            otherAds = null;
        }
        if (allAds != null)
        {
            allAds.clear();
            allAds = null;
        }
        if (position != 0)
        {
            position = 0;
        }
        if (handler != null)
        {
            handler = null;
        }
        if (advertiseRunnable != null)
        {
            advertiseRunnable = null;
        }
        if (timerStarted != 0)
        {
            timerStarted = 0;
        }
    }

    /**
     * Does nothing while advertiseDao is null, that is before onCreate. If the store has items,
     * the slider is shown with a new pager adapter and rotation is scheduled 2500 ms later. If the
     * store is empty, the slider is hidden and the store is asked to fill itself, so a later
     * onResume or response can call this again and find items.
     */
    public final void loadAdvertises()
    {
        ErrorUtils.log(TAG, "getAllAdvertise: ");
        if (advertiseDao != null)
        {
            allAds.clear();
            allAds.addAll(advertiseDao.getAllAdvertises());
            ErrorUtils.log(TAG, "getAllAdvertise: adsList.size : " + allAds.size());

            if (allAds.size() > 0)
            {
                if (sliderContainer != null)
                {
                    sliderContainer.setVisibility(View.VISIBLE);
                }

                advertiseAdapter = new AdvertisePagerAdapter(activity, allAds, new GlideImageLoader(activity));
                advertisePager.setAdapter(advertiseAdapter);

                ErrorUtils.log(TAG, "initAdvertiseTimer: ");
                try
                {

                    // An existing runnable is cancelled before it is rescheduled, so at most one
                    // rotation is pending; a new runnable is scheduled only while timerStarted is
                    // 0, and the flag is then set to 1.
                    if (advertiseRunnable != null && handler != null)
                    {
                        ErrorUtils.log(TAG, "return initAdvertiseTimer");
                        handler.cancel(advertiseRunnable);
                        handler.schedule(advertiseRunnable, 2500);
                    }
                    else
                    {
                        advertiseRunnable = new AdvertiseRotateTask(this);
                        if (handler != null && timerStarted == 0)
                        {
                            handler.schedule(advertiseRunnable, 2500);
                            timerStarted = 1;
                        }
                    }
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                ErrorUtils.log(TAG, "cacheAdvertise: ");
                if (advertiseDao != null)
                {
                    // Each item returned by getNonCachedAdvertises goes to cacheImages; a full
                    // syncAdvertises runs only when that list is empty.
                    ArrayList<AdvertiseItem> nonCacheObAdsAdvertise = advertiseDao.getNonCachedAdvertises();
                    if (nonCacheObAdsAdvertise.size() > 0)
                    {
                        ErrorUtils.log(TAG, "cacheAdvertise: nonCacheObAdsAdvertise : " + nonCacheObAdsAdvertise);
                        for (AdvertiseItem advertiseItem : nonCacheObAdsAdvertise)
                        {
                            advertiseSyncManager.cacheImages(advertiseItem);
                        }
                    }
                    else
                    {
                        advertiseSyncManager.syncAdvertises();
                    }
                }
                else
                {
                    ErrorUtils.log(TAG, "obAdsAdvertiseDAO getting null");
                }

                if (sliderContainer != null)
                {
                    sliderContainer.setVisibility(View.GONE);
                }

                ErrorUtils.log(TAG, "getAllAdvertise: ObAdsAdvertise Not Available");
            }
        }
    }


    /**
     * fromError is true for a retry from the error view, which shows the centred progress bar; the
     * first load passes false and shows the swipe-refresh spinner instead. The request body is a
     * CategoryPlatform serialised with Gson and posted to the featured-ads URL.
     */
    public final void fetchAdvertises(boolean fromError)
    {
        if (fromError)
        {
            if (progressBar != null)
            {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (swipeRefresh != null)
            {
                swipeRefresh.setRefreshing(true);
            }
        }

        CategoryPlatform request = new CategoryPlatform();
        request.setAppId(PrefsManager.getInstance().getAppId());
        // Integer.valueOf needs the platform string resource to hold plain integer text, or it
        // throws NumberFormatException before any request is built.
        request.setPlatform(Integer.valueOf(getResources().getString(ProviderStringIds.plateform_id)));

        Gson gson = new Gson();
        final String requestJson = gson.toJson(request, CategoryPlatform.class);


        ErrorUtils.log(TAG, "API_TO_CALL: " + ApiConstants.FEATURED_ADVERTISE_URL + "\tRequest: \n" + requestJson);

        JsonRequest<AdvertiseResponse> jsonRequest = new JsonRequest<>(
                Request.Method.POST,
                ApiConstants.FEATURED_ADVERTISE_URL,
                requestJson,
                AdvertiseResponse.class,
                null,
                new Response.Listener<AdvertiseResponse>()
                {

                    // The spinners are stopped first so they end even when the result is dropped
                    // because the fragment has lost its view or the activity is no longer valid.
                    @Override
                    public void onResponse(AdvertiseResponse response)
                    {

                        if (progressBar != null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (swipeRefresh != null)
                        {
                            swipeRefresh.setRefreshing(false);
                        }

                        if (!isAdded() || getView() == null)
                        {
                            return;
                        }
                        if (!ActivityUtil.isActivityValid(activity))
                        {
                            return;
                        }

                        // Both lists are cleared before the refill, so a repeated response
                        // replaces the items and does not append them.
                        firstFiveAds.clear();
                        otherAds.clear();

                        if (response != null && response.getData() != null && response.getData().getAdvertiseList() != null && response.getData().getAdvertiseList().size() > 0)
                        {
                            // Indices 0 to 4 go to firstFiveAds and the rest to otherAds: with 8
                            // items, 0 to 4 fill the horizontal list and 5 to 7 the vertical one;
                            // with 3 items all three are in firstFiveAds and otherAds stays empty.
                            for (int i = 0; i < response.getData().getAdvertiseList().size(); i++)
                            {
                                if (i < 5)
                                {
                                    firstFiveAds.add(response.getData().getAdvertiseList().get(i));
                                }
                                else
                                {
                                    otherAds.add(response.getData().getAdvertiseList().get(i));
                                }
                            }
                        }

                        // An empty result shows the empty view and hides the error view, so having
                        // no ads looks different from a failed request; a non-empty result goes
                        // through updateListVisibility.
                        if (firstFiveAds.size() == 0)
                        {
                            if (firstFiveAds != null && firstFiveAds.size() == 0)
                            {
                                emptyView.setVisibility(View.VISIBLE);
                                errorView.setVisibility(View.GONE);
                            }
                            else
                            {
                                emptyView.setVisibility(View.GONE);
                                errorView.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }

                        }
                        else
                        {
                            updateListVisibility(FeaturedAdsFragment.this);
                        }

                        // The response does not feed the slider; the slider is reloaded from the
                        // local store only while allAds is still empty.
                        if (allAds != null && allAds.size() == 0)
                        {
                            loadAdvertises();
                        }

                        // The adapters are notified only for lists that received items.
                        if (firstFiveAds.size() > 0)
                        {
                            if (firstFiveAdapter != null)
                            {
                                firstFiveAdapter.notifyDataSetChanged();
                            }
                        }
                        if (otherAds.size() > 0)
                        {
                            if (otherAdapter != null)
                            {
                                otherAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    // firstFiveAds is not cleared on error, so items already loaded stay on
                    // screen, and updateListVisibility shows the error view only when nothing had
                    // been loaded.
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        ErrorUtils.log(TAG, "doGuestLoginRequest Response:" + error.getMessage());

                        if (progressBar != null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (swipeRefresh != null)
                        {
                            swipeRefresh.setRefreshing(false);
                        }


                        // The snackbar needs an attached fragment with its view and a live
                        // activity. The visibility update below still runs either way.
                        if (ActivityUtil.isActivityValid(activity) && isAdded() && getView() != null)
                        {
                            String customError = ErrorUtils.getErrorMessage(error, activity);
                            Snackbar.make(firstFiveList, customError, Snackbar.LENGTH_LONG).show();
                        }

                        updateListVisibility(FeaturedAdsFragment.this);
                    }

                });

        // The request is queued only while the activity is valid, because the Volley queue is
        // obtained from it.
        if (ActivityUtil.isActivityValid(activity))
        {
            jsonRequest.params.put("api_name", ApiConstants.FEATURED_ADVERTISE_URL);
            jsonRequest.params.put("request_json", requestJson);

            // Invalidating with fullExpire false only marks the cached entry for refresh. Volley
            // may then deliver the cached response first and the network response after it, so
            // onResponse can run twice; clearing the lists at its start keeps items from doubling.
            jsonRequest.setShouldCache(true);
            VolleyHelper.getInstance(activity).getRequestQueue().getCache().invalidate(jsonRequest.getCacheKey(), false);

            // Volley allows one retry, and with a backoff multiplier of 1.0 the retry timeout
            // doubles; for example, a 10 s timeout becomes 20 s.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT.intValue(), 1, 1.0F));
            VolleyHelper.getInstance(activity).getRequestQueue().add(jsonRequest);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The activity is taken from the base class's baseActivity rather than from context, so
        // baseActivity must be set by the time super.onAttach returns.
        this.activity = baseActivity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onAttach always runs before onCreate, so activity is already set when the store and sync
        // manager are built.
        advertiseDao = new AdvertiseDao(activity);
        advertiseSyncManager = new AdvertiseSyncManager(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.ob_ads_fragment_apps, container, false);

        hostCardView = view.findViewById(ViewIds.layoutFHostFront);

        advertisePager = view.findViewById(ViewIds.pagerAdvertise);
        sliderContainer = view.findViewById(ViewIds.sliderView);
        listContainer = view.findViewById(ViewIds.listItemLayer);
        otherItemsList = view.findViewById(ViewIds.listOtherItemFeatured);
        firstFiveList = view.findViewById(ViewIds.listFirstFiveItemFeatured);

        progressBar = view.findViewById(ViewIds.errorProgressBar);
        swipeRefresh = view.findViewById(ViewIds.swipeRefresh);
        // The pull gesture is disabled; fetchAdvertises and the listeners still drive the refresh
        // indicator from code.
        swipeRefresh.setEnabled(false);
        errorView = view.findViewById(ViewIds.errorView);
        emptyView = view.findViewById(ViewIds.emptyView);

        TextView labelError = view.findViewById(ViewIds.labelError);
        // The error text is a format string resource with the app name filled in.
        labelError.setText(String.format(getString(ProviderStringIds.err_error_list), getString(ProviderStringIds.app_name)));

        LinearLayoutManager firstFiveManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        firstFiveList.setLayoutManager(firstFiveManager);

        LinearLayoutManager otherItemsManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        otherItemsList.setLayoutManager(otherItemsManager);
        // Nested scrolling is turned off so that this vertical list does not handle scroll events
        // on its own.
        otherItemsList.setNestedScrollingEnabled(false);

        // With clipping off, pager pages can draw outside the pager's bounds.
        advertisePager.setClipChildren(false);

        return view;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

        ErrorUtils.log(TAG, "onDestroy: ");
        releaseResources();
    }


    /**
     * Adapters, click listeners and view fields are dropped so the destroyed view tree is no
     * longer referenced, and pending rotation is cancelled. The ad lists are only cleared, so a
     * recreated view reuses the same list objects, and because allAds is empty, onResume reloads
     * the slider.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        ErrorUtils.log(TAG, "onDestroyView: ");

        if (advertisePager != null)
        {
            advertisePager.setAdapter(null);
        }

        if (advertiseAdapter != null)
        {
            advertiseAdapter = null;
        }

        if (firstFiveList != null)
        {
            firstFiveList.setAdapter(null);
        }

        if (firstFiveAdapter != null)
        {
            firstFiveAdapter.clickListener = null;
            firstFiveAdapter = null;
        }
        if (otherItemsList != null)
        {
            otherItemsList.setAdapter(null);
        }
        if (otherAdapter != null)
        {
            otherAdapter.clickListener = null;
            otherAdapter = null;
        }

        if (advertiseRunnable != null && handler != null)
        {
            handler.cancel(advertiseRunnable);
        }
        
        if (sliderContainer != null)
        {
            sliderContainer.removeAllViews();
            sliderContainer = null;
        }

        if (emptyView != null)
        {
            emptyView = null;
        }

        if (errorView != null)
        {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (progressBar != null)
        {
            progressBar = null;
        }

        if (listContainer != null)
        {
            listContainer.removeAllViews();
            listContainer = null;
        }

        if (swipeRefresh != null)
        {
            swipeRefresh.removeAllViews();
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        if (firstFiveAds != null)
        {
            firstFiveAds.clear();
        }

        if (otherAds != null)
        {
            otherAds.clear();
        }

        if (allAds != null)
        {
            allAds.clear();
        }
    }


    @Override
    public void onDetach()
    {
        super.onDetach();

        ErrorUtils.log(TAG, "onDetach: ");
        releaseResources();
    }
    
    
    @Override
    public void onPause()
    {
        super.onPause();
        // Rotation stops while paused. onResume reloads when allAds is empty, else restarts it.
        if (handler != null && advertiseRunnable != null)
        {
            handler.cancel(advertiseRunnable);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ErrorUtils.log(TAG, "onResume: ");

        if (allAds != null && allAds.size() == 0)
        {
            ErrorUtils.log(TAG, "onResume: IF");
            loadAdvertises();
        }
        else
        {
            ErrorUtils.log(TAG, "onResume: ELSE");
            if (handler != null && advertiseRunnable != null)
            {
                handler.cancel(advertiseRunnable);
                handler.schedule(advertiseRunnable, 2500);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        ErrorUtils.log(TAG, "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);

        if (hostCardView != null)
        {
            hostCardView.setAspectRatio(2.0f, 1024, 500);
        }

        swipeRefresh.setColorSchemeColors(ResourceUtil.getColor(activity, ColorIds.obAdsColorStart), ResourceUtil.getColor(activity, ColorIds.colorAccent), ResourceUtil.getColor(activity, ColorIds.obAdsColorEnd));

        if (ActivityUtil.isActivityValid(activity))
        {
            // The adapters are created only while the activity is valid; otherwise they stay null
            // and the response skips the notify calls.
            if (firstFiveList != null)
            {
                firstFiveAdapter = new FirstFiveAdapter(activity, new GlideImageLoader(activity), firstFiveAds);
                firstFiveList.setAdapter(firstFiveAdapter);
                firstFiveAdapter.clickListener = new AdClickHandler(this);
            }

            if (otherItemsList != null)
            {
                otherAdapter = new AdListAdapter(activity, new GlideImageLoader(activity), otherAds);
                otherItemsList.setAdapter(otherAdapter);
                otherAdapter.clickListener = new AdClickHandler(this);
            }
        }

        // The first load uses the swipe spinner; a tap on the error view retries with the progress
        // bar instead.
        fetchAdvertises(false);

        errorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                progressBar.setVisibility(View.VISIBLE);
                fetchAdvertises(true);
            }
        });
    }


}
