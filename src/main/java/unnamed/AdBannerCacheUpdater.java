package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.optimumbrew.obinhouseads.core.database.providers.ObAdsContentProvider;

import java.util.Objects;

/**
 * Writes the ad's banner-cache flag to the provider row with its id. Then it notifies observers of
 * ADVERTISE_CONTENT_URI.
 */
public class AdBannerCacheUpdater implements Runnable {
    public final AdvertiseDao adapter;
    public final AdvertiseItem ad;

    public AdBannerCacheUpdater(AdvertiseDao adapter, AdvertiseItem ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            Uri contentUri = ObAdsContentProvider.ADVERTISE_CONTENT_URI;
            AdvertiseDao session = adapter;
            ContentResolver resolver = session.contentResolver;
            // Does nothing when there is no resolver or no content URI.
            if (resolver != null) {
                if (contentUri == null) {
                    return;
                }
                AdvertiseDao delegate = adapter;
                AdvertiseItem item = ad;
                Objects.requireNonNull(delegate);
                ContentValues values = new ContentValues();
                values.put("adv_is_banner_cache", item.getIsBannerCache());
                // The id is bound as a selection argument string. The returned count of updated
                // rows is only logged.
                int result = resolver.update(
                        contentUri, values, "adv_id =?", new String[]{String.valueOf(ad.getAdsId())});
                ErrorUtils.log("ObAdsAdvertiseDAO", "Update IsBannerCache Tag @ row - " + result);
                adapter.contentResolver.notifyChange(ObAdsContentProvider.ADVERTISE_CONTENT_URI, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
