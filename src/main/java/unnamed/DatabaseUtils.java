package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DatabaseUtils {

    /**
     * SimpleDateFormat is not thread-safe, and this shared static instance is used without a lock,
     * so concurrent calls can garble output. Format uses the device default locale.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static String currentTimestamp() {
        Date currentDate = new Date();
        return dateFormat.format(currentDate);
    }


    public ContentResolver contentResolver;

    public DatabaseUtils(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * @return true if a row with the given value exists, false otherwise
     */
    public Boolean rowExists(Uri uri, String[] projection, String columnName, Long value) {

        // A missing uri or resolver is reported as no row, the same result as an empty query.
        if (uri == null || contentResolver == null) return false;

        // Define the column and value to check for
        String selection = columnName + " = ?";
        // The value is bound as a parameter; only the column name is placed into the SQL, so it
        // must be a real column name. A null value becomes the string "null".
        String[] selectionArgs = {String.valueOf(value)};

        // Perform the query
        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null);

        // The cursor is closed in both branches, but an exception thrown by getCount would leave
        // it open.
        if (cursor != null) {
            // Check if any rows were returned
            if (cursor.getCount() > 0) {
                ErrorUtils.log("ObAdsDatabaseUtils", "row with " + value + " Exist");
                // The row already exists
                cursor.close();
                return true;
            } else {
                ErrorUtils.log("ObAdsDatabaseUtils", "row with " + value + " Not Exist");
                cursor.close();
                return false;
            }
        } else {
            ErrorUtils.log("ObAdsDatabaseUtils", "cursor is null");
            return false;
        }
    }
}
