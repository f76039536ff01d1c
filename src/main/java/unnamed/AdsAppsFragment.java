/*
 * Shows advertised apps fetched with one POST request, splitting the returned list by position:
 * the first five go to an auto-advancing pager, the next five to a horizontal list, and the rest
 * to a vertical list. onViewCreated builds the two list adapters over middleItems and laterItems
 * and then starts the fetch. The response handler clears and refills those same list objects and
 * notifies the adapters, so the lists must not be replaced while a view exists. A runnable on a
 * RunnableScheduler turns the pager every 2500 ms; it is started on resume and after data arrives,
 * and cancelled on pause and when the view is destroyed. releaseResources, run from both onDestroy
 * and onDetach, nulls the lists, the timer and the activity.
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

public class AdsAppsFragment extends AdsBaseFragment {
    public static String TAG = "ObAdsAppsFragment";

    /**
     * Holds response items 0 to 4, which feed the pager adapter and decide in updateVisibility
     * whether the pager or the error view is shown.
     */
    public ArrayList<AdvertiseItem> firstItems = new ArrayList<>();
    /**
     * Holds response items 5 to 9; despite its name, firstFiveAdapter is built over this list, and
     * its size decides whether itemLayer is visible.
     */
    public ArrayList<AdvertiseItem> middleItems = new ArrayList<>();
    public ArrayList<AdvertiseItem> laterItems = new ArrayList<>();

    /**
     * Starts at -1 and is set on each pager tick to the current item plus one, or back to 0 once
     * it reaches the page count.
     */
    public int currentPage = -1;
    public RunnableScheduler timer = new RunnableScheduler();
    public Runnable advertiseRunnable;
    /**
     * Set to 1 when the pager runnable is first scheduled, so later calls that have to create a
     * new runnable do not schedule it again; releaseResources resets it to 0.
     */
    public int timerStarted = 0;

    public FirstFiveAdapter firstFiveAdapter;
    public AdListAdapter otherAdapter;
    public AdvertisePagerAdapter advertiseAdapter;

    public Activity activity;
    public RecyclerView firstFiveList, otherList;
    public ObAdsMyCardView cardView;
    public ObAdsMyViewPager advertisePager;
    public RelativeLayout sliderLayout, errorView, emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public LinearLayout itemLayer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The activity comes from the base class's baseActivity field, read after super.onAttach,
        // not from the context argument.
        this.activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.ob_ads_fragment_apps, container, false);

        cardView = rootView.findViewById(ViewIds.layoutFHostFront);

        advertisePager = rootView.findViewById(ViewIds.pagerAdvertise);

        sliderLayout = rootView.findViewById(ViewIds.sliderView);

        itemLayer = rootView.findViewById(ViewIds.listItemLayer);

        otherList = rootView.findViewById(ViewIds.listOtherItemFeatured);

        firstFiveList = rootView.findViewById(ViewIds.listFirstFiveItemFeatured);

        progressBar = rootView.findViewById(ViewIds.errorProgressBar);

        errorView = rootView.findViewById(ViewIds.errorView);

        emptyView = rootView.findViewById(ViewIds.emptyView);

        swipeRefreshLayout = rootView.findViewById(ViewIds.swipeRefresh);
        // The swipe gesture is off; the layout serves only as a loading spinner, driven by
        // setRefreshing in fetchAdvertise.
        swipeRefreshLayout.setEnabled(false);

        TextView label = rootView.findViewById(ViewIds.labelError);
        // The error text is the err_error_list format string with the app name filled in.
        String s = String.format(getString(ProviderStringIds.err_error_list), getString(ProviderStringIds.app_name));
        label.setText(s);

        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        firstFiveList.setLayoutManager(manager);
        firstFiveList.setNestedScrollingEnabled(false);

        LinearLayoutManager listManage = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        otherList.setLayoutManager(listManage);
        otherList.setNestedScrollingEnabled(false);

        // Lets pager pages draw outside the pager's own bounds.
        advertisePager.setClipChildren(false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (cardView != null)
            cardView.setAspectRatio(2.0f, 1024, 500);

        swipeRefreshLayout.setColorSchemeColors(
                ResourceUtil.getColor(activity, ColorIds.obAdsColorStart),
                ResourceUtil.getColor(activity, ColorIds.colorAccent),
                ResourceUtil.getColor(activity, ColorIds.obAdsColorEnd));

        // When the activity is not valid no adapters are made, and the response handler then skips
        // its notifyDataSetChanged calls because both adapters stay null.
        if (ActivityUtil.isActivityValid(activity)) {
            if (firstFiveList != null) {
                if (middleItems != null) {
                    firstFiveAdapter = new FirstFiveAdapter(activity, new GlideImageLoader(activity), middleItems);
                    firstFiveList.setAdapter(firstFiveAdapter);

                    // Each adapter gets its own click handler bound to this fragment;
                    // onDestroyView clears it again.
                    firstFiveAdapter.clickListener = new AppsAdClickHandler(this);
                }
            }

            if (otherList != null) {
                if (laterItems != null) {
                    otherAdapter = new AdListAdapter(activity, new GlideImageLoader(activity), laterItems);
                    otherList.setAdapter(otherAdapter);

                    otherAdapter.clickListener = new AppsAdClickHandler(this);
                }
            }
        }

        // The first load shows the swipe spinner (false); a retry from the error view passes true
        // and shows the progress bar instead.
        fetchAdvertise(false);

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                fetchAdvertise(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Detaches adapters, clears listeners, cancels the pager runnable and empties the item
        // lists, but keeps the list objects, so a later onViewCreated builds its adapters over the
        // same lists.
        super.onDestroyView();

        ErrorUtils.log(TAG, "onDestroyView: ");

        if (advertisePager != null)
            advertisePager.setAdapter(null);

        if (advertiseAdapter != null)
            advertiseAdapter = null;

        if (firstFiveList != null)
            firstFiveList.setAdapter(null);

        if (firstFiveAdapter != null) {
            firstFiveAdapter.clickListener = null;
            firstFiveAdapter = null;
        }

        if (otherList != null)
            otherList.setAdapter(null);

        if (otherAdapter != null) {
            otherAdapter.clickListener = null;
            otherAdapter = null;
        }

        // Cancelling stops a pending pager turn from running after the view is gone.
        if (advertiseRunnable != null && timer != null)
            timer.cancel(advertiseRunnable);

        if (sliderLayout != null) {
            sliderLayout.removeAllViews();
            sliderLayout = null;
        }

        if (cardView != null)
            cardView = null;

        if (emptyView != null)
            emptyView = null;

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (progressBar != null)
            progressBar = null;

        if (itemLayer != null) {
            itemLayer.removeAllViews();
            itemLayer = null;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.removeAllViews();

            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }

        // The lists are only emptied here; releaseResources is what sets them to null.
        if (firstItems != null)
            firstItems.clear();

        if (middleItems != null)
            middleItems.clear();

        if (laterItems != null)
            laterItems.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ErrorUtils.log(TAG, "onDestroy: ");

        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        ErrorUtils.log(TAG, "onDetach: ");

        releaseResources();
    }

    /**
     * Runs from both onDestroy and onDetach, so it runs twice; every step checks for null or a
     * nonzero value first, so the second run changes nothing.
     */
    public final void releaseResources() {
        if (activity != null)
            activity = null;

        if (TAG != null)
            TAG = null;

        if (firstItems != null) {
            firstItems.clear();
            firstItems = null;
        }
        if (middleItems != null) {
            middleItems.clear();
            middleItems = null;
        }
        if (laterItems != null) {
            laterItems.clear();
            laterItems = null;
        }

        if (currentPage != 0)
            currentPage = 0;

        if (timer != null)
            timer = null;

        if (advertiseRunnable != null)
            advertiseRunnable = null;

        if (timerStarted != 0)
            timerStarted = 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the runnable already exists, startAdvertiseTimer cancels it and schedules it 2500 ms
        // ahead, restarting the cycle that onPause stopped.
        startAdvertiseTimer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Without this the pager would keep turning while the fragment is paused.
        if (timer != null && advertiseRunnable != null)
            timer.cancel(advertiseRunnable);
    }

    /**
     * When itemLayer is set, this also dereferences advertisePager, errorView and progressBar
     * without checks, so it needs a live view. A nonempty firstItems shows the pager and slider
     * and hides the error and progress views; otherwise the error view is shown and the pager,
     * slider and item layer are hidden. itemLayer is then set again from middleItems alone. A null
     * list counts as empty.
     */
    public static void updateVisibility(AdsAppsFragment frag) {
        if (frag.itemLayer != null) {
            if (frag.firstItems != null && frag.firstItems.size() != 0) {
                frag.advertisePager.setVisibility(View.VISIBLE);
                frag.errorView.setVisibility(View.GONE);
                frag.progressBar.setVisibility(View.GONE);

                if (frag.sliderLayout != null) {
                    frag.sliderLayout.setVisibility(View.VISIBLE);
                }
            } else {
                frag.itemLayer.setVisibility(View.GONE);
                frag.errorView.setVisibility(View.VISIBLE);

                frag.advertisePager.setVisibility(View.GONE);

                if (frag.sliderLayout != null) {
                    frag.sliderLayout.setVisibility(View.GONE);
                }
            }

            if (frag.middleItems != null && frag.middleItems.size() != 0) {
                frag.itemLayer.setVisibility(View.VISIBLE);
            } else {
                frag.itemLayer.setVisibility(View.GONE);
            }
        } else {
            // itemLayer is null only after onDestroyView, so late callbacks end here with just a
            // log line.
            ErrorUtils.log(TAG, "showErrorView: ");
        }
    }

    /**
     * The boolean chooses which loading indicator is shown: true for the progress bar, false for
     * the swipe spinner. The body is a CategoryPlatform whose category and platform ids are read
     * from string resources, turned into JSON with Gson and posted to ADVERTISE_LIST_URL.
     */
    public final void fetchAdvertise(boolean isLoadVisible) {
        if (isLoadVisible) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        String json;

        CategoryPlatform obj = new CategoryPlatform();
        // Integer.valueOf throws NumberFormatException if the resource text is not a whole number.
        obj.setCategoryId(Integer.valueOf(getResources().getString(ProviderStringIds.category_app_id)));
        obj.setPlatform(Integer.valueOf(getResources().getString(ProviderStringIds.plateform_id)));

        json = new Gson().toJson(obj, CategoryPlatform.class);
        ErrorUtils.log(TAG, "API_TO_CALL: " + ApiConstants.ADVERTISE_LIST_URL + "\tRequest: \n" + json);

        JsonRequest<AdvertiseResponse> jsonReq = new JsonRequest<>(Request.Method.POST,
                ApiConstants.ADVERTISE_LIST_URL, json,
                AdvertiseResponse.class, null, new Response.Listener<AdvertiseResponse>() {
            @Override
            public void onResponse(AdvertiseResponse response) {
                // Both spinners are hidden first, even when the fragment has already gone.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);

                // The response can arrive after the fragment has left or its view was destroyed, so
                // the lists and views are touched only while it is added, has its view and the
                // activity is valid.
                if (ActivityUtil.isActivityValid(activity) && isAdded() && getView() != null) {
                    // A null or empty advertise list leaves the three lists holding whatever they
                    // held before.
                    if (response.getData() != null && response.getData().getAdvertiseList() != null && response.getData().getAdvertiseList().size() != 0) {
                        firstItems.clear();
                        middleItems.clear();
                        laterItems.clear();

                        // First five go to the pager, next five to the horizontal list, the rest to the vertical list
                        for (int i = 0; i < response.getData().getAdvertiseList().size(); i++) {
                            // For example, with 12 ads, items 0 to 4 go to firstItems, 5 to 9 to
                            // middleItems, and 10 and 11 to laterItems; with 7 ads laterItems
                            // stays empty.
                            if (i < 5) {
                                firstItems.add(response.getData().getAdvertiseList().get(i));
                            } else if (i >= 5 && i < 10) {
                                middleItems.add(response.getData().getAdvertiseList().get(i));
                            } else {
                                laterItems.add(response.getData().getAdvertiseList().get(i));
                            }
                        }

                        if (advertisePager != null) {
                            if (firstItems.size() > 0) {
                                advertisePager.setVisibility(View.VISIBLE);

                                // Each successful response makes a new pager adapter, replacing
                                // the old one, and startAdvertiseTimer then reschedules the
                                // running runnable.
                                advertiseAdapter = new AdvertisePagerAdapter(activity, firstItems, new GlideImageLoader(activity));
                                advertisePager.setAdapter(advertiseAdapter);

                                startAdvertiseTimer();
                            } else {
                                advertisePager.setVisibility(View.GONE);

                                ErrorUtils.log(TAG, "getAllAdvertise: ObAdsAdvertise Not Available");
                            }
                        }

                        if (firstFiveAdapter != null)
                            firstFiveAdapter.notifyDataSetChanged();

                        if (otherAdapter != null)
                            otherAdapter.notifyDataSetChanged();
                    }

                    // The empty view is shown when the first two lists are both empty, for example
                    // after an empty response on the first load; otherwise updateVisibility sets
                    // the views.
                    if (firstItems.size() == 0 && middleItems.size() == 0) {
                        if (middleItems != null && middleItems.size() != 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        updateVisibility(AdsAppsFragment.this);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (ActivityUtil.isActivityValid(activity) && isAdded() && getView() != null) {
                    String errorMessage = ErrorUtils.getErrorMessage(error, activity);
                    // The snackbar is anchored on firstFiveList and shown only while the fragment
                    // is still attached.
                    Snackbar.make(firstFiveList, errorMessage, Snackbar.LENGTH_LONG).show();
                }
                // This runs even when the fragment is detached, relying on the itemLayer null
                // check inside updateVisibility.
                updateVisibility(AdsAppsFragment.this);
            }
        });

        // The request is queued only while the activity is valid and the fragment is added.
        if (ActivityUtil.isActivityValid(activity) && isAdded()) {
            jsonReq.params.put("api_name", ApiConstants.ADVERTISE_LIST_URL);
            jsonReq.params.put("request_json", json);

            // With fullExpire false, Volley keeps the cached entry but marks it as needing a
            // refresh. A cached response may therefore arrive first, followed by the network
            // result, which calls onResponse twice.
            jsonReq.setShouldCache(true);

            VolleyHelper.getInstance(activity).getRequestQueue().getCache()
                    .invalidate(jsonReq.getCacheKey(), false);

            // The timeout comes from ApiConstants.TIMEOUT, with Volley's default retry count and
            // backoff multiplier.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleyHelper.getInstance(activity).getRequestQueue().add(jsonReq);
        }
    }

    /**
     * If a runnable already exists, it is cancelled before being scheduled again, so only one is
     * ever pending. A first call creates it and schedules it 2500 ms out. If the pager has no
     * adapter yet, that run does nothing and does not reschedule itself, so the loop waits for the
     * next call, such as the one made after a response.
     */
    public final void startAdvertiseTimer() {
        ErrorUtils.log(TAG, "initAdvertiseTimer: ");

        try {
            if (advertiseRunnable != null && timer != null) {
                ErrorUtils.log(TAG, "return initAdvertiseTimer");
                timer.cancel(advertiseRunnable);
                timer.schedule(advertiseRunnable, 2500);

                return;
            }

            advertiseRunnable = new Runnable() {
                @Override
                public void run() {
                    // Once releaseResources has set timer to null, the chain ends here.
                    if (timer != null) {
                        if (advertisePager != null && advertisePager.getAdapter() != null) {
                            // With 5 pages on item 4, a tick sets currentPage to 5. The next tick
                            // sees 5 >= 5 and goes back to page 0.
                            if (currentPage >= advertisePager.getAdapter().getCount()) {
                                currentPage = 0;
                            } else {
                                currentPage = advertisePager.getCurrentItem() + 1;
                            }

                            advertisePager.setCurrentItem(currentPage, true);

                            // The runnable reschedules itself, so it repeats every 2500 ms until
                            // it is cancelled or the pager loses its adapter in onDestroyView.
                            timer.schedule(this, 2500);
                        }
                    }
                }
            };

            if (timer != null && timerStarted == 0) {
                timer.schedule(advertiseRunnable, 2500);

                timerStarted = 1;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
