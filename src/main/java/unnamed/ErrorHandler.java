package unnamed;

import android.app.Activity;

/**
 * Records a screen that could not hand on what it received.
 */
public class ErrorHandler {

    public static void handle(Activity activity) {
        ErrorUtils.log(activity.getClass().getSimpleName(), "handle: no fragment to deliver the result to");
    }
}
