package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The in-house ads session: AdManager.initInHouseAds fills it at start. It hands out the ads of
 * the advertise table (the home pager, the share screen's list), keeps that table in step with
 * the backend and opens the "more apps" screens.
 */
public class AdConfigManager {
    public static final String TAG = "ObAdsManager";

    public static AdConfigManager instance;
    public Context context;
    public AdvertiseDao advertiseDao;
    public AdvertiseSyncManager advertiseSyncManager;
    public int appId;
    public int adsMode;
    public String adsTag;
    public boolean adsEnabled;

    /**
     * Created on first call, with no locking.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * The stored ads; empty until initInHouseAds has run.
     */
    public ArrayList<AdvertiseItem> getAdvertiseList() {
        if (advertiseDao == null) {
            return new ArrayList<>();
        }
        // Each call reads the table into a new list, ordered newest display_order_time first.
        return advertiseDao.getAllAdvertises();
    }

    /**
     * Syncs the advertise table for the current app id.
     */
    public void reload() {
        ErrorUtils.log(TAG, "reload: appId " + appId);
        // Until initInHouseAds sets the sync manager, this only logs.
        if (advertiseSyncManager != null) {
            advertiseSyncManager.syncAdvertises();
        }
    }

    public void openMoreApps(Activity activity) {
        if (ActivityUtil.isActivityValid(activity)) {
            // Nothing opens when the activity is finishing or destroyed.
            activity.startActivity(new Intent(activity, MoreAppsActivity.class));
        }
    }

    /**
     * Notes an action on an ad (7: opened from a list).
     */
    public void recordAction(Integer adsId, int action, boolean fromList) {
        ErrorUtils.log(TAG, "recordAction: ad " + adsId + " action " + action + " fromList " + fromList);
    }
}
