/*
 * Runnable task that copies one ad's banner-cache flag into its provider row through the DAO's
 * ContentResolver. It does nothing when the resolver or the provider URI is null. Any Throwable is
 * printed rather than thrown, so a failed update does not end the thread that runs it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.optimumbrew.obinhouseads.core.database.providers.ObAdsContentProvider;

/**
 * Writes the ad's banner-cache flag to the provider row with its id. Then it notifies observers of
 * ADVERTISE_CONTENT_URI.
 */
public class AdBannerCacheUpdater implements Runnable {
    public final AdvertiseDao advertiseDao;
    public final AdvertiseItem ad;

    public AdBannerCacheUpdater(AdvertiseDao advertiseDao, AdvertiseItem ad) {
        this.advertiseDao = advertiseDao;
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            Uri contentUri = ObAdsContentProvider.ADVERTISE_CONTENT_URI;
            ContentResolver resolver = advertiseDao.contentResolver;
            if (resolver != null) {
                if (contentUri == null) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("adv_is_banner_cache", ad.getIsBannerCache());
                // The row is matched by adv_id, passed as a string selection argument. The result
                // is the number of rows changed (0 when no row has this id) and is only logged.
                int result = resolver.update(
                        contentUri, values, "adv_id =?", new String[]{String.valueOf(ad.getAdsId())});
                ErrorUtils.log("ObAdsAdvertiseDAO", "Update IsBannerCache Tag @ row - " + result);
                advertiseDao.contentResolver.notifyChange(ObAdsContentProvider.ADVERTISE_CONTENT_URI, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
