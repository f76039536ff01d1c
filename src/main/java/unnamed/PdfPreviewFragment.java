/*
 * Turns a JSON request body into a server-rendered PDF (type 0) or image (any other type),
 * downloads it, shows it, and on save records the JSON in a content provider before opening a
 * share screen. After the view is created, generation starts at once on API 33+, or after the
 * storage permission grant on older releases. getPdfByJson and generateImage post authenticated
 * Volley requests; a missing token sends them through refreshSessionAndRetry, whose listener calls
 * them again. Their success listeners download the returned URL, through Downloader on API 29+ or
 * an AsyncTask below it. The fields type, json, formatedFileName, downloadFilePath and the static
 * reEditId carry state between these steps.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.core.database.providers.BusinessCardContentProvider;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.resumebuilder.cvmaker.R;
import com.ui.BusinessCardApplication;
import com.ui.activity.ShareImgActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PdfPreviewFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = PdfPreviewFragment.class.getSimpleName();
    Activity activity;
    /**
     * Source file for saving on API 29+. saveFile and copyToSharedStorage read it;
     * PdfDownloadTask.onPostExecute sets it to the local PDF copy.
     */
    String downloadFilePath;
    SubsamplingScaleImageView finalImg;
    LinearLayout layoutContent, layoutLoader, layout_Save;
    PDFView pdfView;
    private LinearLayout layout_Feedback;
    //For Banner Ads
    private FrameLayout frameLayout;
    // For Permission
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private Button btnGrantPermission;
    private LinearLayout layGrantPermission;
    /**
     * json comes from the "json_data" argument; it is sent as every request body and stored in the
     * provider on save.
     */
    private String title, json;
    /**
     * 0 selects the PDF endpoint, folder and ".pdf" extension; any other value selects the image
     * ones.
     */
    private int type;
    private ProviderHelper databaseUtils;
    private ReEditDao reEditDAO;
    /**
     * Timestamp name built in onCreateView with pattern yyyyMMdd_HHmmss: eight date digits, an
     * underscore, then six time digits, with no extension.
     */
    private String formatedFileName;
    private String pdffile;
    private String pdfFileName;
    private String imgFileName;
    private String extension;
    private TextView tv_Message;
    /**
     * Last requested action: 0 means generate, 1 means save. The grant-permission button replays
     * it.
     */
    private int isComeFrom;
    private String downloadPath = "";
    private String downloadPdfPath = "";
    private String downloadImagePath = "";
    /**
     * Static, so it is shared by every instance and outlives this fragment. -1 means no stored
     * row. onCreate overwrites it from the "Id" argument, and Bundle.getInt gives 0 when that key
     * is absent.
     */
    public static int reEditId = -1;

    /**
     * Looks only in the app-private files directory and does not create anything.
     */
    public static Boolean fileExist(Activity activity, String fname) {
        String path = activity.getFilesDir().toString() + File.separator + fname;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Opens this app's system details screen so the user can grant permissions that were
     * permanently denied. Request code 123 is passed with it.
     */
    public void openSettings() {
        if (ActivityUtil.isActivityValid(activity) && isAdded()) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            startActivityForResult(intent, 123);
        }
    }

    /**
     * The parameter shadows the field: here 0 means generate and 1 means save.
     * READ_EXTERNAL_STORAGE is always requested. WRITE_EXTERNAL_STORAGE is requested only below
     * API 29. onSameThread delivers the callbacks on the calling thread.
     */
    public final void requestStoragePermission(int type) {
        if (!ActivityUtil.isActivityValid(activity) || !isAdded()) {
            return;
        }
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Dexter.withContext(activity)
                .withPermissions(
                        permissions
                ).withListener(new MultiplePermissionsListener() {

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    // The switch reads the method parameter. The nested check reads the fragment's
                    // field to choose PDF or image.
                    switch (type) {
                        case 0:
                            // Field type 0 means a PDF request; anything else requests an image.
                            if (PdfPreviewFragment.this.type == 0) {
                                getPdfByJson(json);
                            } else {
                                generateImage(json);
                            }
                            break;
                        case 1:
                            saveFile();
                            break;
                    }
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    if (!ActivityUtil.isActivityValid(activity) || !isAdded()) {
                        // The dialog needs a live activity, so a detached fragment skips it.
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Need Permissions !");
                    builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                    // GotoSettingsListener and CancelPermissionListener receive this fragment so
                    // they can act on it from the dialog.
                    builder.setPositiveButton("GOTO SETTINGS", new GotoSettingsListener(PdfPreviewFragment.this));
                    builder.setNegativeButton("Cancel", new CancelPermissionListener(PdfPreviewFragment.this));
                    builder.show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing without a rationale lets the system dialog appear right away.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
                    // Errors from the permission library are ignored, so the UI stays as it was.
                    @Override
                    public void onError(DexterError error) {
                    }
                }
        )
                .onSameThread()
                .check();
    }

    /**
     * Builds a ReEditData from the current json plus the given type and file name, and inserts it
     * through the provider. The row id is read from the returned URI's last segment: an insert URI
     * ending in "12" yields 12. Any throwable from the insert, including a null URI, yields -1.
     */
    public final int insertJsonData(int type, String url) {
        ReEditData data = new ReEditData();
        data.setJsonData(json);
        data.setType(type);
        data.setUrl(url);

        String lastPathSegment;
        try {
            Uri uri = reEditDAO.contentResolver.insert(BusinessCardContentProvider.CONTENT_URI, reEditDAO.toContentValues(data));
            lastPathSegment = uri.getLastPathSegment();
        } catch (Throwable e) {
            e.printStackTrace();
            lastPathSegment = "-1";
        }
        return Integer.parseInt(lastPathSegment);
    }

    /**
     * Resolves the file to save and, on API 29+, copies it to shared storage. It then inserts or
     * updates the provider row and opens ShareImgActivity with the file path. It needs a finished
     * download, which is why layout_Save starts disabled.
     */
    public final void saveFile() {

        String filePath;

        // On API 29+ the source is the downloaded file. Older releases rebuild the public
        // ResumeMaker path from the same timestamped name the download used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath = downloadFilePath;
        } else {
            if (this.type == 0) {
                filePath = PathUtils.getOrCreateDirectory("/ResumeMaker/PDF") + pdfFileName;
            } else {
                filePath = PathUtils.getOrCreateDirectory("/ResumeMaker/IMAGES") + imgFileName;
            }
        }

        // A null or empty path means nothing was downloaded, so nothing is stored.
        if (filePath == null || filePath.isEmpty()) {
            Snackbar.make(pdfView, "Failed to save! File doesn't exists!", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The empty file-name argument is ignored by copyToSharedStorage, which names the copy
            // from formatedFileName.
            String path = copyToSharedStorage(activity, "", this.type, formatedFileName);

            // Only content URIs are sent to the media scanner, once through the fragment's
            // activity and once through baseActivity.
            if (path != null && !path.isEmpty() && path.startsWith("content://")) {
                PathUtils.scanMedia(PdfPreviewFragment.this.activity, Uri.parse(path));
                PathUtils.scanMedia(baseActivity, Uri.parse(path));
            }
        }

        if (reEditDAO != null) {

            int type = this.type;
            // Only the file name is stored as the row's url, not the full path.
            String url = PathUtils.getFileName(filePath);

            if (databaseUtils != null && reEditDAO != null) {
                // The row is updated only when reEditId is set and that row still exists.
                // Otherwise a new row is inserted, and its id becomes reEditId so a later save in
                // this session updates it.
                if (reEditId != -1) {
                    if (databaseUtils.isRecordExist(BusinessCardContentProvider.CONTENT_URI, null, "id", reEditId)) {
                        ContentResolver resolver = reEditDAO.contentResolver;
                        Uri uri = BusinessCardContentProvider.CONTENT_URI;
                        ContentValues values = new ContentValues();
                        values.put("json_data", json);
                        values.put("type", Integer.valueOf(type));
                        values.put("url", url);
                        // On update both created_time and updated_time are set to the current
                        // time.
                        values.put("created_time", ProviderHelper.getCurrentTime());
                        values.put("updated_time", ProviderHelper.getCurrentTime());
                        resolver.update(uri, values, "id =?", new String[]{String.valueOf(reEditId)});
                        reEditDAO.contentResolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
                    } else {
                        reEditId = insertJsonData(type, url);
                    }
                } else {
                    reEditId = insertJsonData(type, url);
                }
            }

            Snackbar.make(pdfView, "Data saved successfully!", Snackbar.LENGTH_LONG).show();

            // ShareImgActivity receives filePath, the download location on API 29+, not the
            // shared-storage copy. The type is sent as a String.
            int fileType = this.type;
            try {
                if (activity != null) {
                    Intent intent = new Intent(activity, ShareImgActivity.class);
                    intent.putExtra("img_path", filePath);
                    intent.putExtra("type", String.valueOf(fileType));
                    intent.putExtra("orientation", getResources().getConfiguration().orientation);

                    startActivity(intent);
                }
            } catch (Throwable e) {
                Snackbar.make(pdfView, "Please try again!", Snackbar.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            // Reached only when the DAO was never created because onCreate ran without an attached
            // activity.
            Snackbar.make(pdfView, "Failed to save!", Snackbar.LENGTH_LONG).show();
        }
    }

    // Copies the downloaded file into shared storage and returns its new location.
    private String copyToSharedStorage(Activity activity, String fileName, int type, String formatedFileName) {
        String finalPath = "";
        String path;

        // The MIME type depends only on whether ".png" appears anywhere in downloadFilePath; every
        // other path is treated as a PDF.
        String mimeType = "";
        if (downloadFilePath.contains(".png")) {
            mimeType = "image/png";
        } else {
            mimeType = "application/pdf";
        }

        // With an empty download path or an invalid activity, the download path itself is
        // returned.
        if (!downloadFilePath.isEmpty() && ActivityUtil.isActivityValid(activity)) {
            File inputFile = new File(downloadFilePath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The private file is read through the content resolver using a file URI.
                inputStream = activity.getContentResolver().openInputStream(Uri.fromFile(inputFile));

                // Type 0 goes to the PDF folder and other types to the images folder. API 29+ uses
                // folder names from BusinessCardApplication; older releases use fixed ResumeMaker
                // paths.
                if (type == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        path = PathUtils.createMediaFile(activity, BusinessCardApplication.pdfFolder, formatedFileName, mimeType, "");
                    } else {
                        path = PathUtils.createMediaFile(activity, "/ResumeMaker/PDF", formatedFileName, mimeType, "");
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        path = PathUtils.createMediaFile(activity, BusinessCardApplication.imagesFolder, formatedFileName, mimeType, "");
                    } else {
                        path = PathUtils.createMediaFile(activity, "/ResumeMaker/IMAGES", formatedFileName, mimeType, "");
                    }
                }

                // createMediaFile may return either a content URI or a plain directory. A directory
                // gets the timestamped name plus the extension appended, and the absolute file
                // path becomes the result.
                if (path.startsWith("content://")) {
                    outputStream = activity.getContentResolver().openOutputStream(Uri.parse(path));
                } else {
                    File outputFile = null;
                    if (type == 0) {
                        outputFile = new File(path + File.separator + formatedFileName + ".pdf");
                    } else {
                        outputFile = new File(path + File.separator + formatedFileName + ".png");
                    }

                    outputStream = new FileOutputStream(outputFile);
                    path = outputFile.getAbsolutePath();
                }

                // The copy runs only if an input stream was opened.
                if (inputStream != null)
                    StreamUtils.copyStream(inputStream, outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // When opening or copying fails, the original download path becomes the result, so
                // callers still get a usable location.
                path = downloadFilePath;
                finalPath = path;
            } catch (IOException e) {
                e.printStackTrace();
                path = downloadFilePath;
                finalPath = path;
            }
            finalPath = path;
        } else {
            finalPath = downloadFilePath;
        }
        return finalPath;
    }

    /**
     * Hides the grant panel and content, shows a progress message, then posts the body to the PDF
     * endpoint with a bearer token. The request is queued only while getActivity() is non-null;
     * otherwise nothing is sent and the progress stays up.
     */
    public void getPdfByJson(String requestBody) {
        try {
            layGrantPermission.setVisibility(View.GONE);
            showProgressBarWithoutHide("Generating pdf...");
            layoutContent.setVisibility(View.GONE);
            AppPreferences preferences = AppPreferences.getInstance();
            String sessionToken = preferences.getSessionToken();

            // Without a token a session request is sent instead. The progress stays shown, and
            // configResponseListener calls this method again with the same body.
            if (sessionToken == null || sessionToken.length() == 0) {
                refreshSessionAndRetry(requestBody);
                return;
            }

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);

            // The error listener captures the body so a retry can resend the same request.
            Request reqGetPdfModel = new JsonRequest<>(Request.Method.POST, ApiConstants.PDF_URL, requestBody, FileResponse.class, headers, pdfResponseListener(), pdfResponseErrorListener(requestBody));//end of request
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Caching is off, so every call reaches the server instead of replaying an earlier
                // PDF.
                reqGetPdfModel.setShouldCache(false);
                reqGetPdfModel.setRetryPolicy(new DefaultRetryPolicy(
                        ApiConstants.TIMEOUT,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyHelper.getInstance(activity).getRequestQueue().add(reqGetPdfModel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same body to the session endpoint with no auth headers. The success listener
     * stores the new token and repeats the original request. Only an exception thrown while
     * building or queuing the request hides the progress here.
     */
    public final void refreshSessionAndRetry(String requestBody) {
        try {
            Request reqGetSession = new JsonRequest<>(Request.Method.POST, ApiConstants.CREATE_SESSION_URL, requestBody, ConfigResponse.class, null, configResponseListener(requestBody), configResponseErrorListener());
            FragmentActivity activity = getActivity();
            if (activity != null) {
                reqGetSession.setShouldCache(false);
                reqGetSession.setRetryPolicy(new DefaultRetryPolicy(
                        ApiConstants.TIMEOUT,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyHelper.getInstance(activity).getRequestQueue().add(reqGetSession);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            hideProgressBar();
        }
    }

    /**
     * Mirrors getPdfByJson for images, with two differences. The progress message appears only
     * after the token check passes. The request is queued when the activity field captured in
     * onCreate is non-null, not getActivity().
     */
    public final void generateImage(String requestBody) {
        try {
            layGrantPermission.setVisibility(View.GONE);
            layoutContent.setVisibility(View.GONE);

            AppPreferences preferences = AppPreferences.getInstance();
            String sessionToken = preferences.getSessionToken();

            if (sessionToken == null || sessionToken.length() == 0) {
                refreshSessionAndRetry(requestBody);
                return;
            }
            showProgressBarWithoutHide("Generating image...");

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);
            Request reqGetImg = new JsonRequest<>(Request.Method.POST, ApiConstants.IMAGE_URL, requestBody, FileResponse.class, headers, imageResponseListener(), imageResponseErrorListener(requestBody));//end of request
            if (activity != null) {
                reqGetImg.setShouldCache(false);
                reqGetImg.setRetryPolicy(new DefaultRetryPolicy(
                        ApiConstants.TIMEOUT,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyHelper.getInstance(activity).getRequestQueue().add(reqGetImg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The response data is the URL of the rendered PDF. On API 29+ it downloads into the app's
     * external Downloads directory as the timestamped name plus ".pdf". Older releases run
     * PdfDownloadTask into the public ResumeMaker/PDF folder. Exceptions, such as a null external
     * directory, are only printed.
     */
    private Response.Listener<FileResponse> pdfResponseListener() {
        return response -> {
            try {
                String str = response.getData();
                layGrantPermission.setVisibility(View.GONE);
                hideProgressBar();
                tv_Message.setText(getResources().getString(R.string.fetching_pdf_message));
                layoutLoader.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    downloadPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    final DownloadRequest downloadRequest = new DownloadRequest(str, downloadPath, formatedFileName + ".pdf");
                    new Downloader(downloadRequest).start(new PdfDownloadListener(PdfPreviewFragment.this, downloadPath, formatedFileName + ".pdf"));
                } else {
                    // The destination is the directory from getOrCreateDirectory plus pdfFileName,
                    // which already begins with a slash.
                    new PdfDownloadTask().execute(str, PathUtils.getOrCreateDirectory("/ResumeMaker/PDF") + pdfFileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    private Response.Listener<FileResponse> imageResponseListener() {
        return response -> {
            try {
                // A null URL shows a failure snackbar, and the loader stays in whatever state it
                // had.
                String urlImg = response.getData();
                if (urlImg != null) {
                    layGrantPermission.setVisibility(View.GONE);
                    hideProgressBar();
                    tv_Message.setText(getResources().getString(R.string.fetching_image_message));
                    layoutLoader.setVisibility(View.VISIBLE);

                    // The extension is the text from the last dot: "a.jpg" gives ".jpg". A URL
                    // without a dot makes substring throw, and the catch below swallows it.
                    // Downloads are still named ".png" regardless.
                    int imgExtensionIndex = urlImg.lastIndexOf(".");
                    extension = urlImg.substring(imgExtensionIndex, urlImg.length());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Concatenating with an empty string turns the File into its path string.
                        downloadImagePath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";
                        final DownloadRequest downloadRequest = new DownloadRequest(urlImg, downloadImagePath, formatedFileName + ".png");
                        new Downloader(downloadRequest).start(new ImageDownloadListener(PdfPreviewFragment.this, downloadImagePath, formatedFileName + ".png"));
                    } else {
                        new ImageDownloadTask().execute(urlImg, PathUtils.getOrCreateDirectory("/ResumeMaker/IMAGES") + imgFileName);
                    }

                } else {
                    Snackbar.make(pdfView, "Failed to export image!", Snackbar.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * The retry chooses PDF or image from the field type, not from the call that triggered the
     * refresh. An empty or null token stops the chain and only hides the progress.
     */
    private Response.Listener<ConfigResponse> configResponseListener(String requestBody) {
        return response -> {
            String config = response.getResponse().getSessionToken();
            if (config != null && config.length() > 0) {
                AppPreferences.getInstance().setSessionToken(response.getResponse().getSessionToken());

                if (type == 0) {
                    getPdfByJson(requestBody);
                } else {
                    generateImage(requestBody);
                }
            } else {
                hideProgressBar();
            }
        };
    }

    /**
     * Ends the refresh chain: the progress is hidden and the error goes to ErrorUtils only while
     * the activity is valid.
     */
    private Response.ErrorListener configResponseErrorListener() {
        return error -> {
            hideProgressBar();
            if (ActivityUtil.isActivityValid(activity)) {
                ErrorUtils.getErrorMessage(error, activity);
            }
        };
    }

    /**
     * Only ApiError codes 400 and 401 lead to a retry: 400 through a token refresh, 401 only with
     * the new token it carries. Any other code returns after the snackbar.
     */
    private Response.ErrorListener pdfResponseErrorListener(String requestBody) {
        return error -> {
            try {
                if (activity == null) {
                    return;
                }
                String message = null;

                // Server errors show their own message. Other Volley errors get a message from
                // ErrorUtils and also hide the loader.
                if (error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;

                    layGrantPermission.setVisibility(View.GONE);
                    hideProgressBar();
                    Snackbar.make(pdfView, apiError.getMessage(), Snackbar.LENGTH_LONG).show();

                    switch (apiError.getCode()) {
                        // For 400 a token refresh is queued, and its callback sends the request
                        // again.
                        case 400:
                            // A 400 always triggers a refresh, so repeated 400s keep alternating
                            // between refresh and request.
                            refreshSessionAndRetry(requestBody);
                            return;
                        case 401:
                            break;
                        default:
                            return;
                    }

                    String errCause = apiError.getErrCause();

                    // A non-empty error cause is written as the new session token, and the
                    // request is retried with it. Without one, the 401 ends here.
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences preferences = AppPreferences.getInstance();
                        // The token is written straight through the preferences editor under
                        // "session_token" and committed before the request is retried.
                        preferences.editor.putString("session_token", errCause); //set data
                        preferences.editor.commit();
                        getPdfByJson(requestBody);
                    }
                } else {
                    message = ErrorUtils.getErrorMessage(error, activity);

                    layGrantPermission.setVisibility(View.GONE);
                    hideProgressBar();
                    Snackbar.make(pdfView, message, Snackbar.LENGTH_LONG).show();

                    layoutLoader.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        };
    }

    /**
     * Same retry rules as pdfResponseErrorListener, but the retry regenerates the image.
     */
    private Response.ErrorListener imageResponseErrorListener(String requestBody) {
        // Retries call generateImage instead of getPdfByJson; every other branch matches the PDF
        // listener.
        return error -> {
            try {
                if (activity == null) {
                    return;
                }

                String message = null;

                if (error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;

                    layGrantPermission.setVisibility(View.GONE);
                    hideProgressBar();
                    Snackbar.make(pdfView, apiError.getMessage(), Snackbar.LENGTH_LONG).show();

                    switch (apiError.getCode()) {
                        case 400:
                            refreshSessionAndRetry(requestBody);
                            return;
                        case 401:
                            break;
                        default:
                            return;
                    }

                    String errCause = apiError.getErrCause();

                    // As in the PDF listener, a 401 without an error cause ends with only the
                    // snackbar shown.
                    if (errCause != null && !errCause.isEmpty()) {
                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.editor.putString("session_token", errCause); //set data
                        preferences.editor.commit();
                        generateImage(requestBody);
                    }
                } else {
                    message = ErrorUtils.getErrorMessage(error, activity);

                    layGrantPermission.setVisibility(View.GONE);
                    hideProgressBar();
                    Snackbar.make(pdfView, message, Snackbar.LENGTH_LONG).show();

                    layoutLoader.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        };
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    public void onBackClick() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Captures the activity and builds the database helpers only while one is attached, then reads
     * the arguments. A missing "type" reads as 0, so it defaults to a PDF. The toolbar title is
     * set even when there are no arguments and title is still null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (activity != null) {
            databaseUtils = new ProviderHelper(activity);
            reEditDAO = new ReEditDao(activity);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            json = bundle.getString("json_data");
            type = bundle.getInt("type");
            reEditId = bundle.getInt("Id");
            if (type == 0) {
                title = getResources().getString(R.string.view_pdf);
            } else {
                title = getResources().getString(R.string.image);
            }
        }
        setToolbarTitle(title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views and fixes the timestamped names once per view. Every download and save
        // from this view reuses them, so a repeated save targets the same file name.
        View view = inflater.inflate(R.layout.activity_view_pdf, container, false);
        pdfView = view.findViewById(R.id.pdfView);
        finalImg = view.findViewById(R.id.finalImg);
        layoutContent = view.findViewById(R.id.layoutContent);
        layoutLoader = view.findViewById(R.id.layoutLoader);
        tv_Message = view.findViewById(R.id.tv_Message);
        layout_Save = view.findViewById(R.id.layout_Save);
        layout_Feedback = view.findViewById(R.id.layout_Feedback);

        // Ads
        frameLayout = (FrameLayout) view.findViewById(R.id.bannerAdView);

        //Permissions
        btnGrantPermission = (Button) view.findViewById(R.id.btnGrantPermission);
        layGrantPermission = (LinearLayout) view.findViewById(R.id.layGrantPermission);

        Calendar cal = Calendar.getInstance();
        formatedFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(cal.getTime());
        // The leading slash lets the name be appended directly to a directory path, as in
        // getOrCreateDirectory(...) + imgFileName.
        imgFileName = "/" + formatedFileName + ".png";
        pdfFileName = "/" + formatedFileName + ".pdf";
        return view;
    }

    /**
     * Both read and write must be granted to refetch. Write is never granted from API 29 on, so
     * this path only runs on older devices, and there it generates only while the grant panel
     * still waits, as after a return from the app settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean flag = false;
        if (ActivityUtil.isActivityValid(activity) && isAdded()) {
            int permission1 = activity.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission2 = activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            }
        }
        // Generation is repeated only if the grant panel is still visible. Once generation has
        // started and hidden the panel, resuming does not start it again.
        if (flag && layGrantPermission.getVisibility() == View.VISIBLE) {
            layGrantPermission.setVisibility(View.GONE);
            if (type == 0) {
                getPdfByJson(json);
            } else {
                generateImage(json);
            }
        }
        AppPreferences preferences = AppPreferences.getInstance();
        //Set Checked to show and hide banner ads
        if (preferences.isPurchased() && frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The title is restored into the toolbar by onViewStateRestored.
        outState.putString("Title", title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saving stays disabled until a download finishes and PdfDownloadTask or ImageDownloadTask
        // enables it.
        layout_Save.setEnabled(false);
        layout_Save.setOnClickListener(this);
        layout_Feedback.setOnClickListener(this);
        btnGrantPermission.setOnClickListener(this);

        AppPreferences preferences = AppPreferences.getInstance();
        //Set Checked to show and hide banner ads
        if (!preferences.isPurchased()) {
            if (frameLayout != null && ActivityUtil.isActivityValid(activity)) {
                AdManager.getInstance().loadAdaptiveBanner(frameLayout, activity, false, AdManager.AdPosition.BOTH, null);
            }
        }

        // The initial action is generation, so the grant button replays that until Save is
        // pressed.
        isComeFrom = 0;
        // API 33+ skips the storage permission request and starts generating at once. The panel
        // and content are hidden after the call, which leaves only the progress showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (type == 0) {
                getPdfByJson(json);
            } else {
                generateImage(json);
            }
            layGrantPermission.setVisibility(View.GONE);
            layoutContent.setVisibility(View.GONE);
            layoutLoader.setVisibility(View.GONE);
        } else {
            // The grant panel stays visible until a grant starts generation, which hides it. After
            // a denial the button can ask again.
            layGrantPermission.setVisibility(View.VISIBLE);
            requestStoragePermission(0);
            layoutContent.setVisibility(View.GONE);
            layoutLoader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            setToolbarTitle(savedInstanceState.getString("Title"));
        }
    }

    @Override
    public void onClick(View v) {
        // The grant button replays the action stored in isComeFrom: it calls it directly on API
        // 33+ and goes through the permission request on older releases. Save switches isComeFrom
        // to 1 first, so a denied save is retried as a save.
        switch (v.getId()) {
            case R.id.btnGrantPermission:
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        switch (isComeFrom) {
                            case 0:
                                if (type == 0) {
                                    getPdfByJson(json);
                                } else {
                                    generateImage(json);
                                }
                                break;
                            case 1:
                                saveFile();
                                break;
                        }
                    } else {
                        requestStoragePermission(isComeFrom);
                    }
                    break;
                }
                break;
            case R.id.layout_Save:
                isComeFrom = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    saveFile();
                } else {
                    requestStoragePermission(isComeFrom);
                }
                break;
            case R.id.layout_Feedback:
                try {
                    // The rating dialog is built only for a valid activity, and any throwable from
                    // it is only printed.
                    if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                        RatingDialog.RatingConfig ratingConfig = new RatingDialog.RatingConfig(baseActivity);
                        ratingConfig.icon = ResourceUtil.getDrawable(baseActivity, R.drawable.ob_rate_us_app_logo_with_shadow);
                        ratingConfig.appName = getString(R.string.app_name);
                        ratingConfig.alwaysShow = false;
                        // With alwaysShow false and dontAskAgain true, RatingDialog is configured
                        // to show the prompt conditionally and not indefinitely.
                        ratingConfig.dontAskAgain = true;
                        ratingConfig.marketUrl = "http://play.google.com/store/apps/details?id=" + baseActivity.getPackageName();
                        ratingConfig.callback = new FeedbackListener(baseActivity);
                        RatingDialog ratingDialog = ratingConfig.build();
                        ratingDialog.showFor(RatingDialog.RatingType.LOTTIE);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Posts the load to a Handler bound to the calling thread's looper, so it runs after the
     * current message. The PDF is read from the local file as a stream with swipe and double-tap
     * enabled and no page spacing. The progress and loader are hidden even when the file is
     * missing.
     */
    public void openPdf(final String path) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A light-grey 25-pixel stroke draws a separator at the bottom edge of every
                    // page, but only for documents with more than one page.
                    Paint myPagePaint = new Paint();
                    myPagePaint.setStrokeWidth(25);
                    myPagePaint.setColor(Color.parseColor("#f3f3f3"));
                    PDFView view = pdfView;
                    FileInputStream firstPage = new FileInputStream(path);
                    view.fromStream(firstPage)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .onDraw(new OnDrawListener() {
                                @Override
                                public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                                    // separator line between pages
                                    if (pdfView.getPageCount() > 1) {
                                        canvas.drawLine(0, pageHeight, pageWidth, pageHeight, myPagePaint);
                                    }
                                }
                            })
                            .enableAnnotationRendering(false)
                            .password(null)
                            .enableAntialiasing(true)
                            .spacing(0)
                            .load();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                hideProgressBar();
                layoutLoader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * params[0] is the remote URL and params[1] the local destination. The body is copied in
     * 1024-byte chunks and both streams are closed by try-with-resources.
     */
    public class PdfDownloadTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String fileUrl = params[0];
            String fileTo = params[1];
            try {
                URL url = new URL(fileUrl);
                URLConnection conn = url.openConnection();
                conn.connect();
                try (InputStream is = new BufferedInputStream(url.openStream());
                     OutputStream os = new FileOutputStream(new File(fileTo))) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                    os.flush();
                }
                // The URL is returned on success and null on failure, so onPostExecute can tell
                // whether the download worked.
                return fileUrl;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String s) {
            // On failure the loader is hidden and Save stays disabled.
            if (s == null) {
                layoutLoader.setVisibility(View.GONE);
                Snackbar.make(pdfView, "Failed to download!", Snackbar.LENGTH_LONG).show();
                return;
            }
            // PDF mode shows the PDF view and hides the image view.
            layout_Save.setEnabled(true);
            layoutContent.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.VISIBLE);
            finalImg.setVisibility(View.GONE);
            layoutLoader.setVisibility(View.GONE);
            // This rebuilds the path passed to execute from storageRoot, not from getOrCreateDirectory, and
            // opens that local copy.
            downloadFilePath = PathUtils.storageRoot + "/ResumeMaker/PDF" + pdfFileName;
            openPdf(downloadFilePath);
        }
    }

    /**
     * Same download loop as PdfDownloadTask, writing the image to the public ResumeMaker/IMAGES
     * path on releases below API 29.
     */
    public class ImageDownloadTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String fileUrl = params[0];
            String fileTo = params[1];
            try {
                URL url = new URL(fileUrl);
                URLConnection conn = url.openConnection();
                conn.connect();
                try (InputStream is = new BufferedInputStream(url.openStream());
                     OutputStream os = new FileOutputStream(new File(fileTo))) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                    os.flush();
                }
                return fileUrl;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String s) {
            // On failure the loader is hidden and Save stays disabled.
            if (s == null) {
                layoutLoader.setVisibility(View.GONE);
                Snackbar.make(pdfView, "Failed to download!", Snackbar.LENGTH_LONG).show();
                return;
            }
            layout_Save.setEnabled(true);
            try {
                // Glide loads s, the remote URL returned by doInBackground, instead of the file
                // just written. The application context ties the load to the app, not the fragment
                // lifecycle.
                RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                        .asBitmap()
                        .load(s.trim())
                        .placeholder(R.drawable.app_img_loader);
                // The decoded bitmap goes to ImageLoadTarget, which receives this fragment.
                request.into(new ImageLoadTarget(PdfPreviewFragment.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
