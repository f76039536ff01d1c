/*
 * Helpers for files and shared storage on Android: deleting a local file, turning a content,
 * document or file Uri into a filesystem path, creating a media entry, creating directories under
 * external storage, and building file Uri strings. On Android 10 and later, createMediaFile
 * inserts a pending MediaStore row and returns its content Uri string; older releases only create
 * a directory under storageRoot and return that path. storageRoot is shared by createMediaFile and
 * getOrCreateDirectory. Each Context-taking method does nothing unless
 * ActivityUtil.isActivityValid accepts the context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class PathUtils {
    /**
     * Read once when the class loads. Later calls see a different root only if this public field
     * is reassigned.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().toString();
    public static String tag = "FileUtils";

    /**
     * Accepts a plain path or a file Uri string, and ignores null. Only an existing regular file
     * is removed. The delete result is discarded, so a failed delete is silent.
     */
    public static void deleteFile(String file) {
        if (file == null) {
            return;
        }

        file = file.replace("file://", "");
        File inFile = new File(file);

        if (inFile.exists() && inFile.isFile()) {
            inFile.delete();
        }
    }

    /**
     * Returns null for an invalid context, a null Uri, an unknown scheme, a query with no rows, or
     * any query failure. Document Uris from the three handled providers are first rewritten,
     * either to a path or to a queryable content Uri with a selection. Any other Uri is used as
     * given.
     */
    public static String getPathFromUri(Context ctx, Uri uri) {
        if (ActivityUtil.isActivityValid(ctx) && uri != null) {
            String selection = null;
            String[] selectionArgs = null;
            if (DocumentsContract.isDocumentUri(ctx.getApplicationContext(), uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // The id is expected to hold a colon. With limit 2, "primary:DCIM/a.jpg" gives
                    // "DCIM/a.jpg". The part before the colon is not used, so the result is always
                    // under the primary external storage directory.
                    final String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                // Downloads document ids are parsed as a numeric row id, and a non-numeric id
                // returns null. The rewritten content Uri is then queried below.
                if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    final long longValue;
                    try {
                        longValue = Long.valueOf(DocumentsContract.getDocumentId(uri));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), longValue);
                }
                else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // An id such as "image:15" picks the images collection and selects row 15 by
                    // _id. A type other than image, video or audio keeps the document Uri but
                    // still applies the _id selection.
                    final String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                    final String type = split2[0];
                    if ("image".equals(type)) {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if ("video".equals(type)) {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if ("audio".equals(type)) {
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    selection = "_id=?";
                    selectionArgs = new String[] { split2[1] };
                }
            }
            // A content Uri is queried for its _data column; a file Uri returns its path part
            // directly.
            if ("content".equalsIgnoreCase(uri.getScheme()) && ActivityUtil.isActivityValid(ctx)
                    && ctx.getContentResolver() != null) {
                String path = "";
                final String[] projection = { "_data" };
                // Any exception here, including a null cursor or a missing "_data" column,
                // makes the method return null. The cursor is closed on every way out.
                try (Cursor query = ctx.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
                    final int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                    // Only the first row is read. With no rows, the block ends without returning
                    // and the method falls through to return null.
                    if (query.moveToFirst()) {
                        query.moveToFirst();
                        path = query.getString(columnIndexOrThrow);
                        return query.getString(columnIndexOrThrow);
                    }
                    query.close();
                }
                catch (Exception ex) {
                    ex.getMessage();
                    return null;
                }
            }
            else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Needs a non-null mimeType. On Android 10 and later, it returns the content Uri string of a
     * new entry. It returns "" when the type is unsupported, no external volume is listed, the
     * resolver or collection Uri is missing, the collection Uri has no authority, or the insert
     * fails. Before Android 10, it ignores mediaName, mimeType and screenName and returns the
     * directory path storageRoot/relativePath.
     */
    public static String createMediaFile(Context context, String relativePath, String mediaName, String mimeType, String screenName) {
        if (!ActivityUtil.isActivityValid(context)) return "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityUtil.isActivityValid(context)) {

                ContentValues values = new ContentValues();
                String businessFileType = null;
                // The type is chosen by substring. "application/pdf" goes to Documents, and a mime
                // containing jpg, jpeg or png goes to Pictures. Anything else, such as
                // "image/gif", ends with "".
                if (!mimeType.isEmpty()) {
                    if (mimeType.contains("pdf")) {
                        businessFileType = "application";
                    } else if (mimeType.contains("jpg") || mimeType.contains("jpeg")
                            || mimeType.contains("png")) {
                        businessFileType = "image";
                    }
                }
                if (businessFileType != null && !businessFileType.isEmpty()) {

                    String isPending = "";
                    if (businessFileType.equals("image")) {
                        // Images are placed in Pictures/relativePath and PDFs in
                        // Documents/relativePath, both under the display name mediaName.
                        values.put(android.provider.MediaStore.Images.ImageColumns.DISPLAY_NAME, mediaName);
                        values.put(android.provider.MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + relativePath);
                        isPending = MediaStore.MediaColumns.IS_PENDING;
                    }

                    if (businessFileType.equals("application")) {
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, mediaName);
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + File.separator + relativePath);
                        isPending = MediaStore.MediaColumns.IS_PENDING;
                    }

                    if (!isPending.isEmpty()) {
                        // IS_PENDING set to 1 keeps the new row hidden from other apps until the
                        // flag is cleared after the insert.
                        values.put(isPending, 1);
                    }

                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

                    ContentResolver resolver = context.getContentResolver();
                    Set<String> volumeNames = MediaStore.getExternalVolumeNames(context);
                    if (volumeNames != null && !volumeNames.isEmpty()) {
                        ArrayList<String> arrayList = new ArrayList<>(volumeNames);
                        if (arrayList.size() > 0) {
                            boolean found = false;
                            // The primary external volume is preferred. If the list lacks it, the
                            // first name in the copied list is used, and that choice depends on
                            // the set's iteration order.
                            String volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
                            for(String val : arrayList) {
                                if (val.equals(volumeName)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                volumeName = arrayList.get(0);
                            }

                            Uri collectionUri = null;
                            if (volumeName != null && !volumeName.isEmpty()) {
                                if (businessFileType.equals("image")) {
                                    // Images go to the volume's images collection and PDFs to its
                                    // general files collection.
                                    collectionUri = MediaStore.Images.Media.getContentUri(volumeName);
                                } else if (businessFileType.equals("application")) {
                                    collectionUri = MediaStore.Files.getContentUri(volumeName);
                                }
                            }

                            if (resolver != null && collectionUri != null) {

                                String authority = collectionUri.getAuthority();
                                // When the collection Uri has no authority, nothing is inserted.
                                // The report below is recorded as a non-fatal Crashlytics
                                // exception, and "" is returned.
                                if (authority == null || authority.isEmpty()){
                                    // Report the unusable collection Uri together with device details
                                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                                            .getDefaultDisplay();
                                    DisplayMetrics metrics = new DisplayMetrics();
                                    display.getMetrics(metrics);
                                    String country = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                            .getNetworkCountryIso();
                                    // The country falls back from the network country code to the
                                    // configured locale's country, then to "Other" when both are
                                    // blank.
                                    if (country == null || country.trim().length() == 0) {
                                        country = context.getResources().getConfiguration().locale.getCountry();
                                        if (country == null || country.trim().length() == 0) {
                                            country = "Other";
                                        }
                                    }
                                    // Large and extra-large screen layouts count as tablets
                                    boolean isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                                    String str = "ScreenName : "+screenName+"\n"+
                                            "Device Info : "+ "\n1)"+" Platform: "+"Android"+
                                            "\n2)"+" getDeviceModelName: "+ Build.MODEL+
                                            "\n3)"+" getDeviceVendorName: "+ Build.MANUFACTURER+
                                            "\n4)"+" getOSVersion: "+ Build.VERSION.RELEASE+
                                            "\n5)"+" getResolution: "+ metrics.widthPixels + "x" + metrics.heightPixels+
                                            "\n6)"+" getCountry: "+ country+
                                            "\n7)"+" getLanguage: "+ Locale.getDefault().getLanguage()+
                                            "\n8)"+" getLocaleCode: "+ "NA"+
                                            "\n9)"+" getTimeZone: "+ TimeZone.getDefault().getID()+
                                            "\n10)"+" getDeviceType: "+ (isTablet ? "tablet" : "phone")+"\n"+
                                            "DeveloperMessage : "+"Uri hasn't Authenticate."+"\n"+
                                            "File Uri : "+collectionUri.toString() + "\n"
                                            +"ContentValues : "+values.toString()+"\n";
                                    if (FirebaseCrashlytics.getInstance() != null){
                                        FirebaseCrashlytics.getInstance().recordException(new Throwable(str));
                                    }
                                    return "";
                                }

                                Uri fileUri = resolver.insert(collectionUri, values);
                                // A null insert result skips the stream and the update and leads
                                // to the final return of "".
                                if (fileUri != null) {
                                    try {
                                        // Opening and closing the stream writes no bytes, so the
                                        // entry is created empty. An IOException is only printed,
                                        // and the method still clears the pending flag and returns
                                        // the Uri.
                                        OutputStream os = resolver.openOutputStream(fileUri);
                                        if (os != null) {
                                            os.flush();
                                            os.close();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        e.getMessage();
                                    }

                                    // The values are cleared first, so the update changes only
                                    // IS_PENDING, setting it to 0 to make the entry visible.
                                    values.clear();
                                    if (!isPending.isEmpty()) {
                                        values.put(isPending, 0);
                                    }
                                    resolver.update(fileUri, values, null, null);
                                    // The result is a content Uri string, not a filesystem path,
                                    // unlike the pre-Android 10 branch.
                                    String filePath = fileUri.toString();
                                    filePath.toString();
                                    return filePath;
                                }
                                values.clear();
                                if (!isPending.isEmpty()) {
                                    values.put(isPending, 0);
                                }
                            } else {
                                values.clear();
                                if (!isPending.isEmpty()) {
                                    values.put(isPending, 0);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Missing parent directories are created too. The mkdirs result is not checked, so the
            // path is returned even when creation fails. If storageRoot is "/storage/emulated/0"
            // and relativePath is "App/Docs", the result is "/storage/emulated/0/App/Docs".
            String mediaPath = storageRoot + "/" + relativePath;
            File dir = new File(mediaPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }

        return "";
    }

    /**
     * Uses the same directory logic as the pre-Android 10 branch of createMediaFile, but on every
     * Android version. An existing directory is reused and its absolute path returned.
     */
    public static String getOrCreateDirectory(String relativePath) {
        String mediaPath = storageRoot + "/" + relativePath;
        File dir = new File(mediaPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String toFileUri(String imageUri) {
        if (imageUri != null && !imageUri.startsWith("file://")) {
            return "file://" + imageUri;
        }
        return imageUri;
    }

    /**
     * Asks the media scanner to index the saved file, so galleries and file pickers list it.
     */
    public static void scanMedia(Context context, Uri uri) {
        // With an invalid context, no broadcast is sent.
        if (ActivityUtil.isActivityValid(context)) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    /**
     * The last segment of a path: "/a/b/cv.pdf" gives "cv.pdf".
     */
    public static String getFileName(String path) {
        // The path must not be null. File drops a trailing separator, so "/a/b/" gives "b".
        return new File(path).getName();
    }
}
