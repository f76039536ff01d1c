package com.ui.activity.new_activity;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.resumebuilder.cvmaker.R;

import unnamed.LinkedinConfig;

/**
 * LinkedIn sign-in: a dialog whose WebView opens the authorization page. Its WebViewClient,
 * Linkedin$1 (its own file; so this class declares no anonymous class, which would take that
 * name), catches the redirect and exchanges the code for an access token.
 */
public class Linkedin {

    public static void login(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_linkedin);
        WebView webView = dialog.findViewById(R.id.webViewLinkedin);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBarLinkedin);
        webView.setWebViewClient(new Linkedin$1(progressBar, context, webView));
        // The application context is stored, so this static field does not keep the calling
        // activity. Both fields are set before loadUrl starts the page.
        LinkedinConfig.appContext = context.getApplicationContext();
        LinkedinConfig.dialog = dialog;
        // The parameters are joined with no URL encoding, so clientId and redirectUri must contain
        // nothing that needs encoding.
        webView.loadUrl(LinkedinConfig.authorizationUrl + "?response_type=code&client_id=" + LinkedinConfig.clientId
                + "&redirect_uri=" + LinkedinConfig.redirectUri + "&state=E3ZYKC1T6H2yP4z");
        dialog.show();
    }
}
