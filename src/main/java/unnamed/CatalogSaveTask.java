package unnamed;

import android.content.ContentValues;

import com.core.database.providers.BusinessCardContentProvider;

/**
 * Marks a template's sample image as cached: writes is_cache to the json cache row with its json
 * id, then notifies observers of CONTENT_URI_JSON.
 */
public class CatalogSaveTask implements Runnable {
    public final JsonCacheDao jsonDao;
    public final CatalogItem item;

    public CatalogSaveTask(JsonCacheDao jsonDao, CatalogItem item) {
        this.jsonDao = jsonDao;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            ContentValues values = new ContentValues();
            values.put("is_cache", item.getIsCache());
            values.put("updated_time", ProviderHelper.getCurrentTime());
            // Only rows whose json_id matches are updated. A null json id becomes the text "null"
            // in the argument.
            jsonDao.resolver.update(BusinessCardContentProvider.CONTENT_URI_JSON, values, "json_id =?",
                    new String[]{String.valueOf(item.getJsonId())});
            // Observers are notified even when no row matched.
            jsonDao.resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI_JSON, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
