package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Row checks and timestamps for the app's content provider.
 */
public class ProviderHelper {
    public ContentResolver contentResolver;

    public ProviderHelper(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * The time stored in created_time / updated_time columns.
     */
    public static String getCurrentTime() {
        // Locale.US keeps Western digits under any device language; the fixed-width text sorts in
        // time order within one time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * @return true if a row of uri has value in column, false otherwise
     */
    public boolean isRecordExist(Uri uri, String[] projection, String column, long value) {
        // value is compared as text, passed as the single selection argument.
        Cursor cursor = contentResolver.query(uri, projection, column + " = ?", new String[]{String.valueOf(value)}, null);
        if (cursor == null) {
            return false;
        }
        boolean exists = cursor.getCount() > 0;
        // Closed here; callers get only the boolean.
        cursor.close();
        return exists;
    }
}
