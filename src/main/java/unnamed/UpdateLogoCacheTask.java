package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.optimumbrew.obinhouseads.core.database.providers.ObAdsContentProvider;

/**
 * Writes the ad's logo-cache flag to its row, as AdBannerCacheUpdater does for the banner.
 */
public class UpdateLogoCacheTask implements Runnable {
    public final AdvertiseDao advertiseDao;
    public final AdvertiseItem advertise;

    public UpdateLogoCacheTask(AdvertiseDao advertiseDao, AdvertiseItem advertise) {
        this.advertiseDao = advertiseDao;
        this.advertise = advertise;
    }

    @Override
    public void run() {
        try {
            ContentResolver resolver = advertiseDao.contentResolver;
            // With no resolver, the write is skipped without any log.
            if (resolver != null) {
                ContentValues values = new ContentValues();
                values.put("adv_is_logo_cache", advertise.getIsLogoCache());
                // Rows are matched by ad id, so result is the number of rows changed: 0 when the
                // ad has no row.
                int result = resolver.update(ObAdsContentProvider.ADVERTISE_CONTENT_URI, values, "adv_id =?",
                        new String[]{String.valueOf(advertise.getAdsId())});
                ErrorUtils.log("ObAdsAdvertiseDAO", "Update IsLogoCache Tag @ row - " + result);
                // Observers of the advertise URI are notified even when no row changed.
                resolver.notifyChange(ObAdsContentProvider.ADVERTISE_CONTENT_URI, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
