package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.resumebuilder.cvmaker.R;

/**
 * Static helpers shared by the screens: the "activity usable" check, intents to other apps, form checks and
 * the error report text.
 */
public class ActivityUtil {

    /**
     * True when the context can still show UI: not null, and, for an activity, neither finishing nor destroyed.
     */
    public static boolean isActivityValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A context that is not an activity (application, service) always passes.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        // This means connected, not proven to reach any server. A missing service also reads as
        // false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * True when every value is null or blank: a form with nothing typed in it.
     */
    public static boolean allEmpty(String... values) {
        // Called with no values it answers true.
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the field's text against regex. On a mismatch the field shows errMsg and takes the focus.
     */
    public static boolean validateTextView(TextView view, String regex, String errMsg) {
        // matches needs the whole text to fit the regex: "\\d+" rejects "12a".
        if (view.getText().toString().matches(regex)) {
            // This clears an error left from an earlier failed check.
            view.setError(null);
            return true;
        }
        view.setError(errMsg);
        view.requestFocus();
        return false;
    }

    /**
     * Sends the file to the app with the given package, or to the system chooser when pkg is empty.
     */
    public static void shareToPackage(Activity activity, Uri uri, String pkg) {
        if (!isActivityValid(activity) || uri == null) {
            return;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType != null ? mimeType : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This lets the receiving app open a content URI it has no other access to.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (pkg == null || pkg.isEmpty()) {
            startOrTell(activity, Intent.createChooser(intent, null));
        } else {
            // If that package is not installed, startOrTell shows err_no_app_found instead.
            intent.setPackage(pkg);
            startOrTell(activity, intent);
        }
    }

    public static void openUrl(Activity activity, String url) {
        if (isActivityValid(activity)) {
            startOrTell(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void sendEmail(Activity activity, String to, String subject, String message) {
        if (!isActivityValid(activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startOrTell(activity, intent);
    }

    /**
     * Only ActivityNotFoundException is caught; other failures reach the caller.
     */
    private static void startOrTell(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // On Android 11 and later, a package this app cannot see for lack of a <queries> entry
            // also reads as not installed.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The text recorded with a billing failure.
     */
    public static String getErrorReport(String tag, String section, String method, String description, int errorCode,
                                        String appName, String message) {
        // Example: ("T", "S", "m", "d", 3, "A", "x") gives the lines "T | S | m", "Description:
        // d", "Error code: 3", "App: A" and "Message: x".
        return tag + " | " + section + " | " + method + "\nDescription: " + description + "\nError code: " + errorCode
                + "\nApp: " + appName + "\nMessage: " + message;
    }

    /**
     * Redraws the activity's action bar items, so they reflect state changed while it was away.
     */
    public static void refresh(Activity activity) {
        if (isActivityValid(activity)) {
            activity.invalidateOptionsMenu();
        }
    }
}
