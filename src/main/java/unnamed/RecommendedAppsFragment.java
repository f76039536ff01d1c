/*
 * Shows a list of recommended app links fetched from the server. onViewCreated attaches a
 * RecyclerView adapter that shares the appList instance. loadLinks then clears the list and posts
 * a category request through the shared Volley queue. A successful response merges new links by id
 * and switches between the list and the empty view. A failure shows a snackbar and, when nothing
 * is listed, an error view that reloads when tapped.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.resumebuilder.cvmaker.R;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendedAppsFragment extends BaseFragment implements Serializable {
    private ProgressDialog progress;
    /**
     * Shared with the adapter, so any change here needs a notify call before it shows.
     */
    public ArrayList<AppLink> appList = new ArrayList<>();
    RecyclerView listAllApp;
    private RelativeLayout emptyView;
    private RelativeLayout errorView;
    private RecommendedAppsAdapter appListAdapter;

    public RecommendedAppsFragment() {
        // Required empty public constructor
    }

    // Adds the links whose id is not in the list yet
    public static void addNewLinks(RecommendedAppsFragment fragment, ArrayList<AppLink> links) {
        // Ids are compared against a copy taken before the loop. Example: with listed ids 1 and 2
        // and incoming 2 and 3, only 3 is appended and an insert is reported at index 2.
        ArrayList<AppLink> appList2 = new ArrayList<>();
        appList2.addAll(fragment.appList);
        for (int i = 0; i < links.size(); i++) {
            int linkId = links.get(i).getLinkId();
            boolean exists = false;
            for (int j = 0; j < appList2.size(); j++) {
                if (appList2.get(j) != null && appList2.get(j).getLinkId() == linkId) {
                    exists = true;
                }
            }
            if (!exists) {
                fragment.appList.add(links.get(i));
                if (fragment.appListAdapter != null) {
                    fragment.appListAdapter.notifyItemInserted(fragment.appList.size() - 1);
                }
            }
        }
    }

    /**
     * A null or empty list shows the empty view and hides the list; otherwise the reverse. The
     * error view is hidden in both cases.
     */
    public static void updateViews(RecommendedAppsFragment fragment) {
        ArrayList<AppLink> appList = fragment.appList;
        if (appList == null || appList.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listAllApp.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.listAllApp.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts an empty JSON object to the session URL with caching off, and ConfigResponseListener
     * and ConfigErrorListener get the outcome. The progress bar is shown before the attached
     * check.
     */
    public static void requestConfig(RecommendedAppsFragment fragment) {
        fragment.showProgressBarWithoutHide();
        String url = ApiConstants.CREATE_SESSION_URL;
        String payload = "{}";
        JsonRequest<ConfigResponse> configRequest =
                new JsonRequest<ConfigResponse>(Request.Method.POST,
                        url, payload, ConfigResponse.class, null, new ConfigResponseListener(fragment), new ConfigErrorListener(fragment));
        if (fragment.getActivity() != null && fragment.isAdded()) {
            configRequest.setShouldCache(false);
            // One retry with a backoff multiplier of 1, so the retry's timeout is twice the
            // initial one.
            configRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, 1, 1));
            VolleyHelper.getInstance(fragment.getActivity()).getRequestQueue().add(configRequest);
        }
    }

    /**
     * Shows the error view only when nothing is listed, so links already shown stay visible.
     */
    public static void showErrorView(RecommendedAppsFragment fragment) {
        ArrayList<AppLink> appList = fragment.appList;
        if (appList == null || appList.size() == 0) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("Recommended for you");
    }

    @Override
    public BaseFragment createFragment(Bundle extras) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.view_marketing_fragment, container, false);
        listAllApp = (RecyclerView) view.findViewById(R.id.listAllApp);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        ((TextView) view.findViewById(R.id.labelError)).setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listAllApp.setLayoutManager(layoutManager);

        FragmentActivity context = getActivity();
        // Without an activity no adapter is set; links still load into appList, but there is no
        // adapter to notify.
        if (context != null) {
            GlideImageLoader imageLoader = new GlideImageLoader(getActivity().getApplicationContext());
            appListAdapter = new RecommendedAppsAdapter(context, imageLoader, appList);
            listAllApp.setAdapter(appListAdapter);
        }
        loadLinks();
        // Tapping the error view runs the whole load again.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLinks();
            }
        });
    }

    /**
     * Clears the list and refreshes the adapter before the request, so old links vanish while
     * loading. The sub-category id is parsed from a string resource, and Integer.parseInt throws
     * NumberFormatException if it is not an integer.
     */
    public final void loadLinks() {
        showProgressBarWithoutHide();
        appList.clear();
        if (appListAdapter != null)
            appListAdapter.notifyDataSetChanged();
        CategoryRequest categoryRequest = new CategoryRequest();
        categoryRequest.setSubCategoryId(Integer.parseInt(getString(R.string.advertise_id)));
        categoryRequest.setType("Android");
        String request = new Gson().toJson(categoryRequest, CategoryRequest.class);
        JsonRequest<LinkListResponse> linkResponseRequest = new JsonRequest<LinkListResponse>(Request.Method.POST,
                ApiConstants.LINK_LIST_URL, request, LinkListResponse.class, null, new Response.Listener<LinkListResponse>() {
            @Override
            public void onResponse(LinkListResponse linkResponse) {
                hideProgressBar();
                // Links merge only while the fragment is attached and the response holds a
                // non-empty list; the views are updated in every case.
                if (getActivity() != null && isAdded() && linkResponse.getResponse() != null
                        && linkResponse.getResponse().getLinkList() != null && linkResponse.getResponse().getLinkList().size() > 0) {
                    addNewLinks(RecommendedAppsFragment.this, linkResponse.getResponse().getLinkList());
                }
                updateViews(RecommendedAppsFragment.this);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String cause = error.getMessage();
                FragmentActivity activity = getActivity();
                if (activity != null && isAdded()) {
                    // ApiError carries a status code and a cause; any other error is turned into a
                    // message by ErrorUtils.
                    if (error instanceof ApiError) {
                        ApiError apiError = (ApiError) error;
                        int statusCode = apiError.getCode();
                        String status = "Status Code: " + statusCode;
                        boolean retry = true;
                        switch (statusCode) {
                            case 400:
                                requestConfig(RecommendedAppsFragment.this);
                                // 400 also stores a token from its cause and reloads, as 401 does
                            case 401:
                                // A non-empty error cause is stored as the session token and the
                                // links are reloaded with no snackbar; without one the error shows
                                // as for any other status.
                                String token = apiError.getErrCause();
                                if (token != null && !token.isEmpty()) {
                                    AppPreferences preferences = AppPreferences.getInstance();
                                    preferences.editor.putString("session_token", token);
                                    preferences.editor.commit();
                                    loadLinks();
                                    retry = false;
                                }
                                break;
                        }

                        // Any other status, or a 400 or 401 without a new token, shows the server
                        // message and, if the list is empty, the error view.
                        if (retry) {
                            Snackbar.make(listAllApp, apiError.getMessage(), Snackbar.LENGTH_LONG).show();
                            showErrorView(RecommendedAppsFragment.this);
                        }

                    } else {
                        cause = ErrorUtils.getErrorMessage(error, activity);
                        Snackbar.make(listAllApp, cause, Snackbar.LENGTH_LONG).show();
                        showErrorView(RecommendedAppsFragment.this);
                    }
                }
                // The progress bar is hidden here whether or not the fragment is still attached.
                hideProgressBar();
            }
        });
        if (getActivity() != null && isAdded()) {
            linkResponseRequest.params.put("api_name", ApiConstants.LINK_LIST_URL);
            linkResponseRequest.params.put("request_json", request);
            // Caching is on, but the stored entry is invalidated with fullExpire false, which
            // keeps it usable while forcing a network refresh. A cached response and a fresh one
            // can both arrive, and addNewLinks keeps ids that are already listed from being added
            // again.
            linkResponseRequest.setShouldCache(true);
            VolleyHelper.getInstance(getActivity()).getRequestQueue().getCache().invalidate(linkResponseRequest.getCacheKey(), false);
            // Same single retry as in requestConfig, with the timeout doubled on the retry.
            linkResponseRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, 1, 1));
            VolleyHelper.getInstance(getActivity()).getRequestQueue().add(linkResponseRequest);
        }
    }
}
