package com.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * The app's SQLite store. CONTENT_URI holds the saved designs, CONTENT_URI_JSON the template
 * cache and CONTENT_URI_SYNC the sync state of each category. The first path segment of a URI
 * names its table; an insert answers the URI of the new row, ending with its id.
 */
public class BusinessCardContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.resumebuilder.cvmaker.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/re_edit");
    public static final Uri CONTENT_URI_JSON = Uri.parse("content://" + AUTHORITY + "/json_cache");
    public static final Uri CONTENT_URI_SYNC = Uri.parse("content://" + AUTHORITY + "/sync_status");
    /**
     * Only these names ever reach SQL as a table name. A new table needs both its CREATE in
     * onCreate and an entry here.
     */
    private static final List<String> TABLES = Arrays.asList("re_edit", "json_cache", "sync_status");

    private DatabaseHelper helper;

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "business_card.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE re_edit (id INTEGER PRIMARY KEY AUTOINCREMENT, json_data TEXT, type INTEGER,"
                    + " url TEXT, created_time TEXT, updated_time TEXT)");
            db.execSQL("CREATE TABLE json_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, catalog_id INTEGER,"
                    + " catalog_name TEXT, sample_image TEXT, is_cache INTEGER DEFAULT 0, is_featured INTEGER,"
                    + " is_free INTEGER, json_id INTEGER, json_data TEXT, created_time TEXT, updated_time TEXT)");
            db.execSQL("CREATE TABLE sync_status (id INTEGER PRIMARY KEY AUTOINCREMENT, sync_catalog_id INTEGER,"
                    + " sync_catalog_name TEXT, last_sync_time TEXT, is_offline INTEGER DEFAULT 0, offline_json TEXT,"
                    + " created_at TEXT, updated_time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static String table(Uri uri) {
        // A URI with no path gives null, which TABLES lacks, so it fails like any unknown name.
        // Segments after the first are ignored, so ".../re_edit/5" still addresses the whole
        // re_edit table unless a selection narrows it.
        String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having; callers can only filter, project and sort.
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // The cursor observes this URI and its descendants, so a table cursor also hears the row
        // URI that insert announces.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is typed as a directory, even one ending in a row id.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert answers -1 when the row cannot be written; the caller then gets
        // null and no change is announced.
        if (id == -1) {
            return null;
        }
        Uri rowUri = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        // The change is announced even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
