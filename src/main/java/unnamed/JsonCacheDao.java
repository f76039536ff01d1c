package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

/**
 * The template cache, CONTENT_URI_JSON.
 */
public class JsonCacheDao {
    public ContentResolver resolver;

    public JsonCacheDao(Context context) {
        resolver = context.getContentResolver();
    }

    public ContentValues getContentValues(CatalogItem item) {
        ContentValues values = new ContentValues();
        values.put("catalog_id", item.getCatalogId());
        values.put("catalog_name", item.getName());
        values.put("sample_image", item.getSampleImage());
        values.put("is_cache", item.getIsCache());
        values.put("is_featured", item.getIsFeatured());
        values.put("is_free", item.getIsFree());
        values.put("json_id", item.getJsonId());
        // A null json_data is stored as an empty string, not null.
        values.put("json_data", item.getJsonData() == null ? "" : item.getJsonData().toString());
        values.put("created_time", ProviderHelper.getCurrentTime());
        values.put("updated_time", ProviderHelper.getCurrentTime());
        return values;
    }

    public ArrayList<Integer> getJsonIdList() {
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor cursor = resolver.query(BusinessCardContentProvider.CONTENT_URI_JSON, new String[]{"json_id"}, null, null, "json_id ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
            cursor.close();
        }
        return ids;
    }
}
