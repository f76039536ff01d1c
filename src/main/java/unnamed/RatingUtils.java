package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the rating dialog. RatingPreferences stores its dates as text in these two formats:
 * days for the show and feedback dates, seconds for the launch time.
 */
public class RatingUtils {
    /**
     * These formats and the calendar are shared statics; SimpleDateFormat and Calendar are not
     * thread-safe, so call from one thread.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public static final Calendar calendar = Calendar.getInstance();

    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context that is not an activity counts as valid whenever it is non-null.
        return context != null;
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag 0 hides the keyboard even when it was opened by explicit request.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Null for a missing or unparsable date. */
    public static Date parseDate(String date) {
        return parse(dateFormat, date);
    }

    public static Date parseDateTime(String date) {
        return parse(dateTimeFormat, date);
    }

    public static Date addDays(int days, Date date) {
        if (date == null) {
            return null;
        }
        calendar.setTime(date);
        // Rolls over months and years: adding 1 to the 31st of January gives the 1st of February;
        // negative days go back.
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    private static Date parse(SimpleDateFormat format, String date) {
        try {
            return date == null ? null : format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
