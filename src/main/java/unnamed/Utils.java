package unnamed;

import android.content.Context;

public class Utils {

    /**
     * The app's version code, or 0 when there is no context.
     */
    public static int getAppVersion(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            // versionCode is the int field. It is deprecated on newer APIs but is still filled.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The text of a billing connection event for EventLogger.
     */
    public static String createEvent(int eventType) {
        return "event " + eventType;
    }

    /**
     * The text of a failed billing step: the reason, the operation and the store's answer.
     */
    public static String createErrorEvent(int reason, int operation, BillingResult billingResult) {
        // For example, reason 2 and operation 5 give "error 2 in operation 5: " followed by the
        // result's a and b.
        return "error " + reason + " in operation " + operation + ": " + billingResult.a + " " + billingResult.b;
    }
}
