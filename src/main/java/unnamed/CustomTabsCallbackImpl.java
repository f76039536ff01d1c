/*
 * Implements the Custom Tabs callback binder stub with empty bodies, so every event the browser
 * service reports is received and dropped. The constructor ignores its host argument, and only
 * extraCallbackWithResult returns a value, always null.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;

public class CustomTabsCallbackImpl extends ICustomTabsCallback.Stub {
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread rather than the
     * binder thread on which these callbacks arrive.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public CustomTabsCallbackImpl(CustomTabsHost customTabsHost) {
    }

    @Override
    public void extraCallback(String str, Bundle bundle) {
    }

    @Override
    public Bundle extraCallbackWithResult(String str, Bundle bundle) {
        // A null Bundle tells the caller that no result is produced for any extra command.
        return null;
    }

    @Override
    public void onMessageChannelReady(Bundle bundle) {
    }

    @Override
    public void onNavigationEvent(int i, Bundle bundle) {
    }

    @Override
    public void onPostMessage(String str, Bundle bundle) {
    }

    @Override
    public void onRelationshipValidationResult(int i, Uri uri, boolean z, Bundle bundle) {
    }
}
