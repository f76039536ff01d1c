package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.resumebuilder.cvmaker.R;
import com.ui.activity.new_activity.Linkedin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.LinkedinConfig;

/** The LinkedIn sign-in dialog, its WebViewClient driven as a WebView would, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LinkedinTest extends BackendTestBase {
    /**
     * Reassigned in openSignIn before every test, and again when a test opens a second sign-in.
     */
    private Activity activity;
    private Dialog dialog;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void openSignIn() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Linkedin.login(activity);
        dialog = ShadowDialog.getLatestDialog();
        webView = dialog.findViewById(R.id.webViewLinkedin);
        // The client is taken from the shadow so the test can hand it URLs the way the WebView
        // would on a redirect.
        client = shadowOf(webView).getWebViewClient();
        assertTrue(dialog.isShowing());
    }

    /**
     * Null means no token was ever stored under "access_token".
     */
    private String accessToken() {
        return activity.getSharedPreferences("linkedin", Context.MODE_PRIVATE).getString("access_token", null);
    }

    @Test
    public void aRedirectWithACodeIsExchangedForAnAccessToken() throws Exception {
        // The page the dialog opened answers as the sign-in service would: a redirect carrying a code.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        // Not following the redirect keeps the 302 and its Location readable. Following it would
        // load redirectUri itself.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        String redirect = page.getHeaderField("Location");
        assertTrue(redirect, redirect.startsWith(LinkedinConfig.redirectUri + "?code="));

        // True means the client took the URL over instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, redirect));
        // The token request reaches the stand-in and its answer comes back.
        await(() -> !dialog.isShowing());
        assertTrue(accessToken() != null && !accessToken().isEmpty());
    }

    @Test
    public void aRedirectWithAnErrorOrAnUnknownCodeGetsNoToken() throws Exception {
        // The user cancelled: no code, so the dialog closes with no request.
        client.shouldOverrideUrlLoading(webView, LinkedinConfig.redirectUri
                + "?error=user_cancelled_login&error_description=The+user+cancelled&state=E3ZYKC1T6H2yP4z");
        // The dialog is already closed here with no await, so the cancel path does no background
        // work.
        assertFalse(dialog.isShowing());

        // A code the service never issued: its OAuth error closes the dialog.
        Linkedin.login(activity);
        // The first dialog is closed, so the new login's dialog, WebView and client must be looked
        // up again.
        dialog = ShadowDialog.getLatestDialog();
        webView = dialog.findViewById(R.id.webViewLinkedin);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                LinkedinConfig.redirectUri + "?code=never-issued&state=E3ZYKC1T6H2yP4z");
        await(() -> !dialog.isShowing());
        // Null rather than empty: the failed exchange writes nothing.
        assertNull(accessToken());
    }
}
