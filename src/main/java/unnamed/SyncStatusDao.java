package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

/**
 * The sync state of each category, CONTENT_URI_SYNC. Its rows are the categories the app shows.
 */
public class SyncStatusDao {
    public ContentResolver resolver;

    public SyncStatusDao(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Every category, in the order it was first stored.
     */
    public ArrayList<CategoryEntry> getCategories() {
        ArrayList<CategoryEntry> entries = new ArrayList<>();
        // Sorted by id so the list keeps insertion order. The column order here fixes the cursor
        // indexes 0 to 3 read below.
        Cursor cursor = resolver.query(BusinessCardContentProvider.CONTENT_URI_SYNC,
                new String[]{"sync_catalog_id", "sync_catalog_name", "is_offline", "offline_json"}, null, null, "id ASC");
        // A null cursor yields an empty list, not an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                entries.add(new CategoryEntry(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
            }
            cursor.close();
        }
        return entries;
    }

    public ArrayList<Integer> getCatalogIdList() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Runs the full four-column query, then keeps only the ids, in the same order.
        for (CategoryEntry entry : getCategories()) {
            ids.add(entry.getCatalogId());
        }
        return ids;
    }

    /**
     * The server time of the catalog's last full pass, or "0" when it was never synced.
     */
    public String getLastSyncTime(int catalogId) {
        String lastSyncTime = null;
        Cursor cursor = resolver.query(BusinessCardContentProvider.CONTENT_URI_SYNC, new String[]{"last_sync_time"},
                "sync_catalog_id = ?", new String[]{String.valueOf(catalogId)}, null);
        if (cursor != null) {
            // If the same id was stored twice, only the first row is read.
            if (cursor.moveToFirst()) {
                lastSyncTime = cursor.getString(0);
            }
            cursor.close();
        }
        // A missing row, a null value and an empty value all become "0", so callers always get a
        // non-empty string.
        return lastSyncTime == null || lastSyncTime.isEmpty() ? "0" : lastSyncTime;
    }

    public void insertEntry(CategoryEntry entry) {
        ContentValues values = new ContentValues();
        values.put("sync_catalog_id", entry.getCatalogId());
        values.put("sync_catalog_name", entry.getName());
        // A null offline flag is stored as 0.
        values.put("is_offline", entry.getIs_offline() == null ? 0 : entry.getIs_offline());
        values.put("offline_json", entry.getOffline_json());
        values.put("created_at", ProviderHelper.getCurrentTime());
        values.put("updated_time", ProviderHelper.getCurrentTime());
        resolver.insert(BusinessCardContentProvider.CONTENT_URI_SYNC, values);
    }

    /**
     * Renames a stored category; its offline data and last sync time stay.
     */
    public void updateEntry(CategoryEntry entry) {
        ContentValues values = new ContentValues();
        values.put("sync_catalog_name", entry.getName());
        values.put("updated_time", ProviderHelper.getCurrentTime());
        // Only the name and updated_time change. An id with no stored row updates nothing and
        // inserts nothing.
        resolver.update(BusinessCardContentProvider.CONTENT_URI_SYNC, values, "sync_catalog_id =?",
                new String[]{String.valueOf(entry.getCatalogId())});
    }
}
