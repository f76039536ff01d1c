/*
 * Loads ads with a Volley POST and spreads them over three views: items one to five feed an
 * auto-sliding pager, six to ten a horizontal list, and the rest a vertical list. onViewCreated
 * builds the list adapters over the item list fields, so each response refills those lists in
 * place and notifies the adapters, while the pager gets a new adapter. A runnable on a
 * RunnableScheduler moves the pager every 2500 ms; onResume restarts it and onPause cancels it.
 * updateVisibility picks which views show, tapping the error view reloads, and the teardown
 * methods detach views and null the remaining state.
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

public class GamesAdsFragment extends AdsBaseFragment {

    /**
     * Static, so it is shared by every instance; releaseResources sets it to null.
     */
    public static String TAG = "ObAdsGamesFragment";

    /**
     * Set in onAttach and cleared in releaseResources; used as the Context for layout managers,
     * adapters, image loaders and the request queue.
     */
    public Activity activity;
    public LinearLayout itemsLayout;
    public RelativeLayout sliderLayout, emptyView;
    public ObAdsMyViewPager pager;
    public RecyclerView otherItemsList, firstFiveList;
    public ObAdsMyCardView cardView;
    public RelativeLayout errorView;
    public ProgressBar errorProgress;
    public AdvertisePagerAdapter pagerAdapter;
    public AdListAdapter otherAdapter;
    public FirstFiveAdapter firstAdapter;
    /**
     * The adapters hold these same list objects, so the response clears and refills them rather
     * than replacing them.
     */
    public ArrayList<AdvertiseItem> firstItems = new ArrayList<>();
    public ArrayList<AdvertiseItem> secondItems = new ArrayList<>();
    public ArrayList<AdvertiseItem> otherItems = new ArrayList<>();
    /**
     * Page the auto-scroll runnable last moved to; starts at -1.
     */
    public int currentPage = -1;
    public RunnableScheduler handler = new RunnableScheduler();
    /**
     * Created once by startAdvertiseTimer; later calls only cancel and reschedule this same
     * instance.
     */
    public Runnable advertiseRunnable;
    /**
     * Becomes 1 after the runnable's first scheduling; releaseResources puts it back to 0.
     */
    public int timerStarted = 0;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public GamesAdsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scrolling while the fragment is paused; onResume schedules it again.
        if (handler != null && advertiseRunnable != null) {
            handler.cancel(advertiseRunnable);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If no runnable exists yet, this creates and schedules it; otherwise it cancels the
        // existing one and reschedules it 2500 ms out.
        startAdvertiseTimer();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.ob_ads_fragment_apps, container, false);
        cardView = view.findViewById(ViewIds.layoutFHostFront);
        pager = view.findViewById(ViewIds.pagerAdvertise);
        sliderLayout = view.findViewById(ViewIds.sliderView);
        itemsLayout = view.findViewById(ViewIds.listItemLayer);
        otherItemsList = view.findViewById(ViewIds.listOtherItemFeatured);
        firstFiveList = view.findViewById(ViewIds.listFirstFiveItemFeatured);
        errorProgress = view.findViewById(ViewIds.errorProgressBar);
        errorView = view.findViewById(ViewIds.errorView);
        emptyView = view.findViewById(ViewIds.emptyView);
        swipeRefresh = view.findViewById(ViewIds.swipeRefresh);
        // The pull gesture is off; the widget is only used to show a spinner while loadAllApps
        // runs.
        swipeRefresh.setEnabled(false);
        TextView textError = view.findViewById(ViewIds.labelError);
        // The app name is inserted into the err_error_list format string.
        textError.setText(String.format(getString(ProviderStringIds.err_error_list), getString(ProviderStringIds.app_name)));

        // onAttach runs before this in the fragment lifecycle, so activity is already set here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        firstFiveList.setLayoutManager(layoutManager);
        firstFiveList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        otherItemsList.setLayoutManager(layoutManager1);
        otherItemsList.setNestedScrollingEnabled(false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (cardView != null)
            cardView.setAspectRatio(2,1024,500);

        swipeRefresh.setColorSchemeColors(ResourceUtil.getColor(activity, ColorIds.obAdsColorStart),
                ResourceUtil.getColor(activity, ColorIds.colorAccent),
                ResourceUtil.getColor(activity, ColorIds.obAdsColorEnd));

        // Adapters are created only while the activity is still valid; otherwise they stay null
        // and the response skips notifying them.
        if (ActivityUtil.isActivityValid(activity)) {

            // Set items six to ten into the horizontal recyclerview
            if (firstFiveList != null && secondItems != null) {

                firstAdapter = new FirstFiveAdapter(activity, new GlideImageLoader(activity), secondItems);
                firstFiveList.setAdapter(firstAdapter);
                // onDestroyView clears this listener again before dropping the adapter.
                firstAdapter.clickListener = new AdClickHandler(this);
            }

            // Set other image items list into recyclerview
            if (otherItemsList != null && otherItems != null){

                otherAdapter = new AdListAdapter(activity, new GlideImageLoader(activity),otherItems);
                otherItemsList.setAdapter(otherAdapter);
                otherAdapter.clickListener = new AdClickHandler(this);
            }
        }

        // The first load shows the swipe spinner (showProgress false); retries from the error view
        // use errorProgress instead.
        loadAllApps(false);




        // error view clicking listener
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorProgress.setVisibility(View.VISIBLE);
                loadAllApps(true);
            }
        });
    }


    /**
     * Builds the body from the game category id and platform id, posts it, and fills the three
     * item lists from the reply.
     */
    public final void loadAllApps(final boolean showProgress) {

        ErrorUtils.log(TAG, "getAllNewApp: ");

        // Picks the indicator: errorProgress for a retry, the swipe spinner for the first load.
        if (showProgress) {
            if (null != errorProgress) {
                errorProgress.setVisibility(View.VISIBLE);
            }
        } else {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
        }

        CategoryPlatform modelObject = new CategoryPlatform();
        // Integer.valueOf throws NumberFormatException if the resource string is not a decimal
        // integer.
        modelObject.setCategoryId(Integer.valueOf(getResources().getString(ProviderStringIds.category_game_id)));
        modelObject.setPlatform(Integer.valueOf(getResources().getString(ProviderStringIds.plateform_id)));


        String requestJson = new Gson().toJson(modelObject, CategoryPlatform.class);

        final String apiName = ApiConstants.ADVERTISE_LIST_URL;

        ErrorUtils.log(TAG, "API_TO_CALL: " + apiName + "\tRequest: \n" + requestJson);

        JsonRequest<AdvertiseResponse> objectRequest = new JsonRequest<>(Request.Method.POST, apiName, requestJson,
                AdvertiseResponse.class, null, new Response.Listener<AdvertiseResponse>() {

            @SuppressWarnings("unchecked")
            @Override

            public void onResponse(AdvertiseResponse response) {

                if (errorProgress != null)
                    errorProgress.setVisibility(View.GONE);

                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);

                // The progress indicators are hidden before this check so that a detached fragment,
                // or one whose view is gone, still stops its spinners.
                if (!ActivityUtil.isActivityValid(activity) || !isAdded() || getView() == null) { return; }



                // Only a non-empty list replaces the current contents; null or empty data leaves
                // the previous lists as they were.
                if (null != response.getData() && null != response.getData().getAdvertiseList()
                        && response.getData().getAdvertiseList().size() != 0) {

                    firstItems.clear();
                    secondItems.clear();
                    otherItems.clear();

                    // With 12 items, positions 0–4 go to firstItems, 5–9 to secondItems and 10–11
                    // to otherItems; with 7 items, otherItems stays empty.
                    for (int i = 0; i < response.getData().getAdvertiseList().size(); i++) {
                        if (i < 5)
                            firstItems.add(response.getData().getAdvertiseList().get(i));
                        else if (i >= 5 && i < 10)
                            secondItems.add(response.getData().getAdvertiseList().get(i));
                        else
                            otherItems.add(response.getData().getAdvertiseList().get(i));
                    }


                    if (pager != null) {
                        //SET BANNER LIST DATA INTO VIEWPAGER
                        if (firstItems.size() > 0) {

                            pager.setVisibility(View.VISIBLE);
                            // Unlike the two lists, the pager gets a fresh adapter on every
                            // response.
                            pagerAdapter = new AdvertisePagerAdapter(activity, firstItems, new GlideImageLoader(activity));
                            pager.setAdapter(pagerAdapter);

                            // The first call creates and schedules the runnable; later calls
                            // restart its 2500 ms delay.
                            startAdvertiseTimer();

                        } else {
                            pager.setVisibility(View.GONE);
                            ErrorUtils.log(TAG, "getAllAdvertise: ObAdsAdvertise Not Available");
                        }
                    }
                    if (firstAdapter != null) {
                        firstAdapter.notifyDataSetChanged();
                    }

                    if (otherAdapter != null) {
                        otherAdapter.notifyDataSetChanged();
                    }


                }
                // When neither the pager nor the horizontal list has items, only the empty view
                // changes; otherwise updateVisibility sets the layout.
                if (firstItems.size()==0 && secondItems.size()==0) {
                    if (null != secondItems && secondItems.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }else updateVisibility(GamesAdsFragment.this);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                ErrorUtils.log(TAG, "doGuestLoginRequest Response:" + error.getMessage());

                if (errorProgress != null) {
                    errorProgress.setVisibility(View.GONE);
                }

                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }

                // The snackbar is anchored to firstFiveList, so it is shown only while the
                // fragment and its view still exist.
                if (ActivityUtil.isActivityValid(activity) && isAdded() && getView() != null) {
                    String message = ErrorUtils.getErrorMessage(error, activity);
                    Snackbar snackbar = Snackbar.make(firstFiveList, message, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

                // After onDestroyView itemsLayout is null, so this call only logs.
                updateVisibility(GamesAdsFragment.this);
            }
        });


        // If the fragment is no longer attached, nothing is queued.
        if (ActivityUtil.isActivityValid(activity) && isAdded()) {

            objectRequest.params.put("api_name", apiName);
            objectRequest.params.put("request_json", requestJson);

            objectRequest.setShouldCache(true);

            // Volley's invalidate with fullExpire false marks the entry as needing a refresh
            // without expiring it, so a cached reply can be delivered before the network reply,
            // and onResponse can then run twice.
            VolleyHelper.getInstance(activity).getRequestQueue().getCache().invalidate(objectRequest.getCacheKey(), false);

            // Uses ApiConstants.TIMEOUT with Volley's default retry count and backoff multiplier.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleyHelper.getInstance(activity).getRequestQueue().add(objectRequest);
        }
    }

    /**
     * Static and given the fragment; the views are updated only while itemsLayout is set, that is,
     * between onCreateView and onDestroyView.
     */
    public static void updateVisibility(GamesAdsFragment fragment) {
        if (fragment.itemsLayout != null) {


            // for slider items
            if (fragment.firstItems == null || fragment.firstItems.size() == 0) {
                fragment.pager.setVisibility(View.GONE);
                fragment.itemsLayout.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.VISIBLE);
                if (fragment.sliderLayout != null)
                    fragment.sliderLayout.setVisibility(View.GONE);
            } else {
                fragment.pager.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.errorProgress.setVisibility(View.GONE);
                if (fragment.sliderLayout != null)
                    fragment.sliderLayout.setVisibility(View.VISIBLE);
            }

            // for item list
            if (fragment.secondItems == null || fragment.secondItems.size() == 0) {
                fragment.itemsLayout.setVisibility(View.GONE);
            } else {
                fragment.itemsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ErrorUtils.log(TAG, "showErrorView: ");
        }
    }

    public final void startAdvertiseTimer() {

        ErrorUtils.log(TAG, "initAdvertiseTimer: ");

        try {

            if (advertiseRunnable != null && handler != null) {

                ErrorUtils.log(TAG, "return initAdvertiseTimer");

                // already created: stop and start again.
                handler.cancel(advertiseRunnable);
                handler.schedule(advertiseRunnable, 2500);
                return;
            }


            advertiseRunnable = new Runnable() {

                @Override
                public void run() {
                    // Once onDestroyView sets the pager adapter to null, or releaseResources nulls
                    // the handler, the runnable stops rescheduling itself.
                    if (handler != null && pager != null && pager.getAdapter() != null) {
                        // With 5 pages on page 4, currentPage becomes 5; the next run sees 5 >= 5
                        // and returns to 0.
                        if (currentPage >= pager.getAdapter().getCount()) {
                            currentPage = 0;
                        } else {
                            currentPage = pager.getCurrentItem() + 1;
                        }
                        pager.setCurrentItem(currentPage, true);
                        handler.schedule(this, 2500);
                    }
                }
            };

            // After this, advertiseRunnable is non-null, so later calls take the early branch
            // above.
            if (handler != null && timerStarted == 0) {
                handler.schedule(advertiseRunnable, 2500);
                timerStarted = 1;
            }

        } catch (Throwable e) {
            // Any failure is printed and otherwise ignored.
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is taken from the base class's baseActivity field, not from the given
        // context.
        this.activity = baseActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ErrorUtils.log(TAG, "onDestroyView: ");

        // this will release view pager
        if (pager != null) {
            // Detaching the adapters lets the view pager and both lists drop their views and view
            // holders.
            pager.setAdapter(null);
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        // this will release viewholders
        if (firstFiveList != null) {
            firstFiveList.setAdapter(null);
        }

        if (firstAdapter != null) {
            firstAdapter.clickListener = null;
            firstAdapter = null;
        }

        // this will release viewholders
        if (otherItemsList != null) {
            otherItemsList.setAdapter(null);
        }

        if (otherAdapter != null) {
            otherAdapter.clickListener = null;
            otherAdapter = null;
        }


        if (advertiseRunnable != null && handler != null) {
            // The runnable is cancelled but kept, so startAdvertiseTimer can reuse it if a new
            // view is created.
            handler.cancel(advertiseRunnable);
        }

        if (null != sliderLayout) {
            sliderLayout.removeAllViews();
            sliderLayout = null;
        }

        if (cardView != null) {
            cardView = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorProgress != null) {
            errorProgress = null;
        }

        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
            itemsLayout = null;
        }

        if (swipeRefresh != null) {
            swipeRefresh.removeAllViews();
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        //RELEASE RESOURCES ALSO IN DESTROYED POSITION
        if (firstItems != null) {
            firstItems.clear();
        }

        if (secondItems != null) {
            secondItems.clear();
        }

        if (otherItems != null) {
            otherItems.clear();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        ErrorUtils.log(TAG, "onDestroy: ");

        // Also called from onDetach; each step is guarded, so the second call changes nothing.
        releaseResources();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        ErrorUtils.log(TAG, "onDetach: ");

        releaseResources();
    }

    /**
     * Drops the activity, the item lists, the scheduler and the runnable, and resets the counters
     * to 0.
     */
    public final void releaseResources() {

        // release activity reference
        if (activity != null) {
            activity = null;
        }

        // this will release strings
        if (TAG != null) {
            // TAG is static, so this clears it for every instance.
            TAG = null;
        }

        //RELEASE RESOURCES ALSO IN DESTROYED POSITION
        if (firstItems != null) {
            firstItems.clear();
            firstItems = null;
        }

        if (secondItems != null) {
            secondItems.clear();
            secondItems = null;
        }

        if (otherItems != null) {
            otherItems.clear();
            otherItems = null;
        }

        if (currentPage != 0) {
            currentPage = 0;
        }

        // clear handler reference for recycling.
        if (handler != null) {
            // With the handler null, startAdvertiseTimer and the runnable no longer schedule
            // anything.
            handler = null;
        }

        if (advertiseRunnable != null) {
            advertiseRunnable = null;
        }
        if (timerStarted != 0) {
            timerStarted = 0;
        }
    }
}
