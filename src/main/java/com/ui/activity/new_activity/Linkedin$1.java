/*
 * Drives a LinkedIn OAuth sign-in inside a WebView by intercepting each navigation. URLs starting
 * with the configured redirect URI are checked for a matching state and a code; when both are
 * present, the code is POSTed to the token endpoint through the shared Volley queue, and results
 * go to the auth listeners. Otherwise the shared dialog is dismissed. Any other URL is loaded into
 * the stored WebView.
 */
package com.ui.activity.new_activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import unnamed.AuthErrorListener;
import unnamed.AuthResponseListener;
import unnamed.ErrorUtils;
import unnamed.LinkedinConfig;
import unnamed.VolleyHelper;

public final class Linkedin$1 extends WebViewClient {
    public final ProgressBar progressBar;
    public final Context context;
    public final WebView webView;

    public Linkedin$1(ProgressBar progressBar, Context context, WebView webView) {
        this.progressBar = progressBar;
        this.context = context;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The spinner is hidden on every intercepted URL, before any branch runs.
        progressBar.setVisibility(View.GONE);
        // OAuth redirect: exchange the authorization code for an access token
        if (url.startsWith(LinkedinConfig.redirectUri)) {
            Uri uri = Uri.parse(url);
            String state = uri.getQueryParameter("state");
            // A missing state, or one not exactly equal to this value, falls to the dismiss
            // branch.
            if ((state != null) && (state.equals("E3ZYKC1T6H2yP4z"))) {
                String authCode = uri.getQueryParameter("code");
                if (authCode != null) {
                    String tokenMessage = "Auth token received: " + authCode;
                    // The code and client credentials travel as query parameters, not in a request
                    // body.
                    String accessUrl = LinkedinConfig.accessTokenUrl + "?grant_type=authorization_code&code="
                            + authCode + "&client_id=" + LinkedinConfig.clientId + "&redirect_uri=" + LinkedinConfig.redirectUri
                            + "&client_secret=" + LinkedinConfig.clientSecret;

                    StringRequest request = new StringRequest(
                            Request.Method.POST, accessUrl,
                            new AuthResponseListener(context),
                            new AuthErrorListener());

                    // The queue comes from the singleton built on LinkedinConfig.appContext, not
                    // on this client's context.
                    VolleyHelper.getInstance(LinkedinConfig.appContext).getRequestQueue().add(request);
                } else {
                    Dialog dialog = LinkedinConfig.dialog;
                    if (dialog != null) dialog.dismiss();
                }
            } else {
                Dialog dialog = LinkedinConfig.dialog;
                if (dialog != null) dialog.dismiss();
            }
        } else {
            ErrorUtils.log("Redirecting to: ", url);
            webView.loadUrl(url);
        }
        // Returning true means the WebView never loads a URL on its own; this client handles each
        // one.
        return true;
    }

}
