/*
 * Shows the privacy policy page in a WebView under a custom toolbar with back and more-apps
 * buttons. onCreateView binds the views; onViewCreated enables JavaScript, installs a
 * WebViewClient and starts the first load, keeping a progress indicator up until the page
 * finishes. The isShowErrorView flag is shared by the client callbacks and the error view's click
 * handler: a load error sets it and shows the error view, which stays through onPageFinished until
 * a tap clears the flag and retries. The more-apps button is made invisible after purchase and
 * otherwise given an endless pulse, which onDestroyView stops.
 */
package com.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.resumebuilder.cvmaker.R;

import unnamed.AppPreferences;
import unnamed.BaseFragment;
import unnamed.AdConfigManager;
import unnamed.ActivityUtil;

public class PrivacyPolicyFragment extends BaseFragment {

    private final String TAG = "TutorialVideoFragment";
    private WebView webView;
    private ProgressDialog progress;
    private RelativeLayout errorView;
    /**
     * Set by onReceivedError and cleared by a retry tap; while true, onPageFinished leaves the
     * error view showing.
     */
    private boolean isShowErrorView = false;
    private ImageView btnBack;
    private ImageView btnMoreApp;
    private TextView toolBarTitle;
    private YoYo.YoYoString moreAppPulse;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle("");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_tutorial_video, container, false);
        webView = (WebView) v.findViewById(R.id.webview);
        errorView = (RelativeLayout) v.findViewById(R.id.errorView);
        btnBack = (ImageView) v.findViewById(R.id.btnBack);
        btnMoreApp = (ImageView) v.findViewById(R.id.btnMoreApp);
        toolBarTitle = (TextView) v.findViewById(R.id.toolBarTitle);
        TextView labelError = (TextView) v.findViewById(R.id.labelError);
        // The shared layout's error label gets the WebView-specific message.
        labelError.setText(getString(R.string.err_process_webView));
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView with the fragment so its page work stops while hidden; onResume
        // restarts it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        hideToolbar();
        // Checked again on each resume so a purchase made elsewhere hides the button when the user
        // returns.
        if (AppPreferences.getInstance().isPurchased()) {
            btnMoreApp.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The endless pulse would otherwise keep running and hold the view after it is gone.
        if (moreAppPulse != null) {
            moreAppPulse.stop(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideToolbar();
        toolBarTitle.setText(" ");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The indicator stays up until onPageFinished calls hideProgressBar.
        showProgressBarWithoutHide();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before reloading lets the next successful onPageFinished hide
                // the error view.
                isShowErrorView = false;
                showProgressBarWithoutHide();
                webView.loadUrl("https://app-site.example/privacy-policy/");
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also runs after a failed load, so the flag keeps the error view
                // on screen in that case.
                if(!isShowErrorView) {
                    errorView.setVisibility(View.GONE);
                }
                hideProgressBar();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isShowErrorView = true;
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("https://app-site.example/privacy-policy/");

        if (AppPreferences.getInstance().isPurchased()) {
            btnMoreApp.setVisibility(View.INVISIBLE);
        } else {
            btnMoreApp.setVisibility(View.VISIBLE);
        }

        // Animation failures are only logged so the screen still works without the pulse.
        try {
            moreAppPulse = YoYo.with(Techniques.Pulse).duration(700).repeat(YoYo.INFINITE).playOn(btnMoreApp);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        btnMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button acts only while ActivityUtil reports the host valid and the fragment
                // is still attached.
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    AdConfigManager.getInstance().openMoreApps(baseActivity);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    // Back finishes the whole host activity, not just this fragment.
                    baseActivity.finish();
                }
            }
        });
    }
}
