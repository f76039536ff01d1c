package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

/**
 * The saved designs, CONTENT_URI.
 */
public class ReEditDao {
    public ContentResolver contentResolver;

    public ReEditDao(Context context) {
        contentResolver = context.getContentResolver();
    }

    public ContentValues toContentValues(ReEditData data) {
        ContentValues values = new ContentValues();
        values.put("json_data", data.getJsonData());
        values.put("type", data.getType());
        values.put("url", data.getUrl());
        // Both times are set to now, so these values suit a new row; using them for an update also
        // resets created_time.
        values.put("created_time", ProviderHelper.getCurrentTime());
        values.put("updated_time", ProviderHelper.getCurrentTime());
        return values;
    }
}
