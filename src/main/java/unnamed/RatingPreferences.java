package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Date;

/**
 * This class handles the Shared preferences.
 */
public class RatingPreferences {

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static RatingPreferences instance;
    public String currentSession = "obrateusdialog_current_active_session";

    /**
     * This method is used to get an singleton instance of class
     *
     * @return Instance
     */
    public static RatingPreferences getInstance() {
        // Every other method needs init(context) first, because preferences and editor stay null
        // until then.
        if (instance == null) {
            instance = new RatingPreferences();
        }
        return instance;
    }

    /**
     * This method is used to initilize the Editor and Preference editor object
     */
    public void init(Context context) {
        this.context = context;
        // The file name is the package name plus ".obrateusdialog", and mode 0 keeps it private to
        // the app.
        preferences = context.getSharedPreferences(context.getApplicationInfo().packageName + ".obrateusdialog", 0);
        editor = preferences.edit();
        // Replaces the key-like default with the current date in the session format.
        currentSession = RatingUtils.dateTimeFormat.format(new Date());
        // Each init call counts as one app launch, so init must run exactly once per launch or the
        // count drifts.
        int launch_count = preferences.getInt("obrateusdialog_number_of_app_launches", 0);
        launch_count++;
        editor.putInt("obrateusdialog_number_of_app_launches", launch_count);
        // commit writes synchronously, so this blocks until the value is saved.
        editor.commit();

    }

    public int getAppVersion() {
        return preferences.getInt("obrateusdialog_app_version", 0);
    }

    public void setAppVersion(int version) {
        editor.putInt("obrateusdialog_app_version", version);
        editor.commit();
    }

    /**
     * This method is used to get an Version code of App using Package manager and Package info
     *
     * @return Version code of the app
     */
    public Integer getVersionCode() {
        Integer versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is rethrown as an unchecked exception instead of returning null.
            throw new RuntimeException("Could not get package name: " + e);
        }
        return versionCode;
    }

    /**
     * This method will return the Total number of launches of app.
     *
     * @return Total number of launches of app.
     */
    public int getLaunchCount() {
        int count = preferences.getInt("obrateusdialog_number_of_app_launches", 0);
        return count;
    }

    /**
     * This method will return the total number of Rating given for the feedback
     *
     * @return total number of Rating given for the feedback
     */
    public int getRatingCount() {
        int count = preferences.getInt("obrateusdialog_number_of_rating", 0);
        return count;

    }

    /**
     * This method is used to return the Rate status of the feedback.
     *
     * @return Rate status of library.
     */
    public int getRateStatus() {
        return preferences.getInt("obrateusdialog_rate_status", 0);
    }

    /**
     * This method is used to set the Rate status of the Library
     *
     * @param status Status is value of the Library.
     */
    public void setRateStatus(int status) {
        editor.putInt("obrateusdialog_rate_status", status);
        editor.commit();
    }

    /**
     * This method is used to set the Date of last Dialog shown.
     */
    public void setLastDialogShowDate() {
        // The date is stored as text, so readers must parse it with the same
        // RatingUtils.dateFormat.
        String currentDate = RatingUtils.dateFormat.format(new Date());
        editor.putString("obrateusdialog_last_dialog_show_date", currentDate);
        editor.commit();
    }

    /**
     * This method is used to set the Date of last feedback given.
     */
    public void setLastFeedbackGivenDate() {
        String currentDate = RatingUtils.dateFormat.format(new Date());
        editor.putString("obrateusdialog_last_feedback_given_date", currentDate);
        editor.commit();
    }

}
