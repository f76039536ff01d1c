/*
 * Keeps local content-provider tables of sticker catalogs and their JSON items in step with a
 * remote API through a chain of Volley POST requests, each started from the previous request's
 * callback. Starting from startSync(1), syncCatalogs drops sync rows for catalog ids the server
 * returns. startSync(0) does the same for JSON rows and re-fetches uncached images. startSync(2)
 * runs syncCategories, which upserts featured categories, reloads catalogs and hands off to
 * syncPage, which pages every catalog, upserting items, downloading sample images and recording a
 * per-catalog sync time. Every request carries a bearer session token; when it is missing or the
 * server answers 400, retryAfterLogin creates a session and reruns the same step, and page,
 * syncIndex and catalogs are mutable state shared by all these callbacks.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperSyncManager {
    /**
     * 1-based page number for the catalog at syncIndex; syncPage raises it while the server
     * reports a next page and puts it back to 1 when that catalog is done.
     */
    public int page = 1;
    /**
     * Catalogs parsed from the bundled category.json in the constructor; saveCatalogs re-reads the
     * asset itself rather than using this list.
     */
    public ArrayList<CatalogItem> categories = new ArrayList<>();
    /**
     * Category rows read back from the sync table by syncCategories after each category fetch;
     * syncPage indexes it with syncIndex, so replacing it mid-walk changes which catalog an index
     * means.
     */
    public ArrayList<CategoryEntry> catalogs = new ArrayList<>();
    /**
     * Position in catalogs of the catalog syncPage is paging; it only grows in this class, and
     * once it reaches catalogs.size() syncPage makes no request.
     */
    public int syncIndex = 0;
    public JsonCacheDao jsonDao;
    public SyncStatusDao syncDao;
    public Context context;
    public ProviderHelper providerHelper;
    /**
     * Declared as the interface, but downloadImage casts it to GlideImageLoader and recreates it
     * if it has been set to null.
     */
    public ImageLoader imageLoader;

    /**
     * Builds the DAOs and loader from the context and parses the category asset at once, so an
     * unparsable asset fails construction; no network work starts here.
     */
    public WallpaperSyncManager(Context context) {
        this.context = context;
        jsonDao = new JsonCacheDao(context);
        syncDao = new SyncStatusDao(context);
        providerHelper = new ProviderHelper(context);
        imageLoader = new GlideImageLoader(context);
        categories.addAll(loadCategoriesFromAsset());
    }

    /**
     * Creates a fresh session with an empty JSON body and no Authorization header, stores the
     * returned token, then reruns the step named by mode. These codes are not startSync's: here 0
     * reruns syncCategories, 1 syncPage, 2 syncJsonItems and 3 syncCatalogs. Each sync method
     * passes its own code, so a missing token or a 400 resumes at the same step instead of
     * restarting the chain.
     */
    public final void retryAfterLogin(final int mode) {
        try {
            final JsonRequest<ConfigResponse> request = new JsonRequest<>(Request.Method.POST, ApiConstants.CREATE_SESSION_URL, "{}", ConfigResponse.class, null, new Response.Listener<ConfigResponse>() {
                public void onResponse(ConfigResponse response) {
                    // A null or empty token in the reply ends the chain silently: nothing is
                    // stored and no step is rerun.
                    if (response.getResponse().getSessionToken() != null && response.getResponse().getSessionToken().length() > 0) {
                        AppPreferences.getInstance().setSessionToken(response.getResponse().getSessionToken());
                        switch (mode) {
                            case (0):
                                syncCategories();
                                break;
                            case (1):
                                syncPage();
                                break;
                            case (2):
                                syncJsonItems();
                                break;
                            case (3):
                                syncCatalogs();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A failed login is reported through ErrorUtils and the chain ends here, since
                    // no step is rerun.
                    if (context != null)
                        ErrorUtils.handleVolleyError(volleyError, context);
                }
            });
            // Without a context nothing is queued, because VolleyHelper needs it to reach the
            // request queue.
            if (context != null) {
                request.setShouldCache(false);
                // Every request in this class uses this policy: ApiConstants.TIMEOUT milliseconds
                // per attempt with Volley's default retry count and backoff multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyHelper.getInstance(context).getRequestQueue().add(request);
            }
        } catch (Throwable ignored) {
            // Any exception while building or queueing a request is printed and swallowed, so the
            // chain simply stops at that step.
            ignored.printStackTrace();
        }
    }

    /**
     * Loads the image at url through Glide at low priority; the bitmap itself is not stored by
     * this method. When it arrives, a CatalogItem carrying only url, id and is_cache 1 is handed
     * to CatalogSaveTask, which takes the row out of the uncached set that startSync(0) queries. A
     * failed load changes nothing.
     */
    public final void downloadImage(final String url, final int id) {
        try {
            if (imageLoader == null)
                imageLoader = new GlideImageLoader(context);
            ((GlideImageLoader) imageLoader).loadBitmap(url, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false from both listener methods lets Glide go on to notify the
                    // target, so the SimpleTarget below still receives the bitmap.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        // Only the sample image, cache flag and json id are set; every other field
                        // of the item keeps its default.
                        CatalogItem item = new CatalogItem();
                        item.setSampleImage(url);
                        item.setIsCache(1);
                        item.setJsonId(id);
                        // The save runs on AsyncTask's default executor rather than in the Glide
                        // callback.
                        if (jsonDao != null)
                            AsyncTask.execute(new CatalogSaveTask(jsonDao, item));
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                }
            }, Priority.LOW);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Reads assets/category.json and returns the catalog list from its data section. Nothing here
     * catches errors, so malformed JSON or a null data section throws to the caller.
     */
    public final ArrayList<CatalogItem> loadCategoriesFromAsset() {
        ArrayList<CatalogItem> catalogItems = new ArrayList<>();
        String json_string = ErrorUtils.readAssetJson(context, "category.json");
        catalogItems.addAll(new Gson().fromJson(json_string, CategoryFile.class).getData().getCatalogList());
        return catalogItems;
    }

    /**
     * First step of the chain started by startSync(1): sends the catalog ids held in the sync
     * table, deletes each sync row whose id the server returns, then moves on to startSync(0). Ids
     * the server does not return are kept. Apart from a 400 (which logs in again) or a 401 with a
     * usable token (which repeats this call), every outcome still continues to startSync(0), so a
     * failure here does not halt the later steps.
     */
    public void syncCatalogs() {
        try {
            final String sessionToken = AppPreferences.getInstance().getSessionToken();
            // With no token, this call returns without a request and the login path reruns it
            // through code 3 once a session exists.
            if (sessionToken == null || sessionToken.length() == 0) {
                retryAfterLogin(3);
                return;
            }
            SyncRequest request = new SyncRequest();
            // The body is the SyncRequest serialized by Gson with only the catalog id list set.
            request.setCatalogIdList(syncDao.getCatalogIdList());
            String dataInput = new Gson().toJson(request, SyncRequest.class);
            HashMap<String, String> header = new HashMap<>();
            // The token is read once at call time; a retry calls this method again and picks up
            // whatever token is stored then.
            header.put("Authorization", "Bearer " + sessionToken);
            final JsonRequest jsonRequest = new JsonRequest<>(Request.Method.POST, ApiConstants.CATALOG_ID_SYNC_URL, dataInput, CatalogResponse.class, header, new Response.Listener<CatalogResponse>() {
                public void onResponse(CatalogResponse response) {
                    if (context != null) {
                        // A missing or empty id list skips the deletions but still reaches
                        // startSync(0) below.
                        if (response.getData() != null && response.getData() != null && response.getData().getCatalogIdList() != null && response.getData().getCatalogIdList().size() > 0) {
                            for (Integer catalogId : response.getData().getCatalogIdList()) {
                                if (providerHelper != null && syncDao != null) {
                                    // Only existing rows are deleted, and the where clause is
                                    // built from the int value, so it holds nothing but digits.
                                    // Example: reply ids [3, 7] with only 7 stored deletes the row
                                    // where sync_catalog_id = 7.
                                    if (providerHelper.isRecordExist(BusinessCardContentProvider.CONTENT_URI_SYNC, null, "sync_catalog_id", (long) catalogId.intValue())) {
                                        syncDao.resolver.delete(BusinessCardContentProvider.CONTENT_URI_SYNC, "sync_catalog_id = " + catalogId.intValue(), null);
                                    }
                                }
                            }
                        }
                        // Runs whenever context is set, whether or not anything was deleted.
                        startSync(0);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (context != null) {
                        if (volleyError instanceof ApiError) {
                            ApiError apiError = (ApiError) volleyError;
                            // 400 logs in again, and that login retries; 401 only retries with the token sent back in the error cause
                            switch (apiError.getCode()) {
                                case (400):
                                    retryAfterLogin(3);
                                    return;
                                case (401):
                                    break;
                                default:
                                    startSync(0);
                                    return;
                            }
                            String errCause = apiError.getErrCause();
                            // The token found in the error cause is written with commit() and this
                            // method runs again; an empty cause skips the retry and the chain
                            // continues to startSync(0).
                            if (errCause != null && !errCause.isEmpty()) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                preferences.editor.putString("session_token", errCause);
                                preferences.editor.commit();
                                syncCatalogs();
                            } else {
                                startSync(0);
                            }
                        } else {
                            // Errors that are not ApiError are reported through ErrorUtils and the
                            // chain continues anyway.
                            ErrorUtils.handleVolleyError(volleyError, context);
                            startSync(0);
                        }
                    }
                }
            });
            // Caching is turned off so every sync POST goes to the server.
            jsonRequest.setShouldCache(false);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHelper.getInstance(context).getRequestQueue().add(jsonRequest);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Second step: sends the json ids stored locally, deletes each JSON row whose id comes back,
     * then continues to startSync(2). Error handling mirrors syncCatalogs with code 2 for the
     * login retry; every outcome other than a 400 or a 401 retry still moves on to startSync(2).
     */
    public void syncJsonItems() {
        try {
            final String sessionToken = AppPreferences.getInstance().getSessionToken();
            if (sessionToken == null || sessionToken.length() == 0) {
                retryAfterLogin(2);
                return;
            }

            SyncRequest request = new SyncRequest();
            // The body carries only the json id list read from jsonDao.
            request.setJsonIdList(jsonDao.getJsonIdList());
            String dataInput = new Gson().toJson(request, SyncRequest.class);
            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", "Bearer " + sessionToken);
            final JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, ApiConstants.JSON_ID_SYNC_URL, dataInput, CatalogResponse.class, header, new Response.Listener<CatalogResponse>() {
                public void onResponse(CatalogResponse response) {
                    if (context != null) {
                        if (response.getData() != null && response.getData() != null && response.getData().getJsonIdList() != null && response.getData().getJsonIdList().size() > 0) {
                            for (Integer jsonId : response.getData().getJsonIdList()) {
                                if (providerHelper != null && jsonDao != null) {
                                    // Existing rows are deleted by numeric json_id; ids with no
                                    // local row are skipped.
                                    if (providerHelper.isRecordExist(BusinessCardContentProvider.CONTENT_URI_JSON, null, "json_id", (long) jsonId.intValue())) {
                                        jsonDao.resolver.delete(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id = " + jsonId.intValue(), null);
                                    }
                                }
                            }
                        }
                        // Continues to syncCategories whether or not any row was deleted.
                        startSync(2);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (context != null) {
                        if (volleyError instanceof ApiError) {
                            ApiError apiError = (ApiError) volleyError;
                            switch (apiError.getCode()) {
                                case (400):
                                    retryAfterLogin(2);
                                    return;
                                case (401):
                                    break;
                                default:
                                    startSync(2);
                                    return;
                            }
                            String errCause = apiError.getErrCause();
                            // A 401 with a token in the cause stores it and repeats this call;
                            // without one the chain goes on to startSync(2).
                            if (errCause != null && !errCause.isEmpty()) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                preferences.editor.putString("session_token", errCause);
                                preferences.editor.commit();
                                syncJsonItems();
                            } else {
                                startSync(2);
                            }
                        } else {
                            ErrorUtils.handleVolleyError(volleyError, context);
                            startSync(2);
                        }
                    }
                }
            });
            if (context != null) {
                jsonRequest.setShouldCache(false);
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyHelper.getInstance(context).getRequestQueue().add(jsonRequest);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Third step: asks for the category list of the sub category named in resources, upserts the
     * featured entries into the sync table, refreshes catalogs from that table, then starts
     * syncPage. Unlike the first two steps, a non-401 ApiError, a 401 without a token or a
     * transport error ends the chain here without paging.
     */
    public void syncCategories() {
        try {
            final String sessionToken = AppPreferences.getInstance().getSessionToken();
            if (sessionToken == null || sessionToken.length() == 0) {
                retryAfterLogin(0);
                return;
            }
            CategoryRequest categoryRequest = new CategoryRequest();
            // The resource string must parse as an integer; a NumberFormatException is caught
            // below and no request is sent.
            categoryRequest.setSubCategoryId(Integer.valueOf(context.getString(R.string.sticker_sub_cat_id)));
            // The last sync time comes from the preference category_last_sync, defaulting to the
            // string "0".
            categoryRequest.setLastSyncTime(AppPreferences.getInstance().preferences.getString("category_last_sync", "0"));
            String dataInput = new Gson().toJson(categoryRequest, CategoryRequest.class);
            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", "Bearer " + sessionToken);

            final JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, ApiConstants.CATEGORY_LIST_URL, dataInput, CategoryResponse.class, header, new Response.Listener<CategoryResponse>() {
                public void onResponse(CategoryResponse response) {
                    if (context != null) {
                        if (response != null && response.getData() != null && response.getData().getCategoryList() != null) {
                            if (response.getData().getCategoryList().size() > 0) {
                                for (CategoryEntry entry : response.getData().getCategoryList()) {
                                    // Only entries with isFeatured equal to 1 reach the sync
                                    // table; the rest are dropped.
                                    if (entry.getIsFeatured().intValue() == 1) {
                                        if (providerHelper != null && syncDao != null) {
                                            // Upsert keyed on sync_catalog_id: an existing row is
                                            // updated through syncDao, otherwise a new one is
                                            // inserted.
                                            if (providerHelper.isRecordExist(BusinessCardContentProvider.CONTENT_URI_SYNC, null, "sync_catalog_id", (long) entry.getCatalogId().intValue())) {
                                                syncDao.updateEntry(entry);
                                            } else {
                                                syncDao.insertEntry(entry);
                                            }
                                        }
                                    }
                                }
                            }
                            // catalogs is rebuilt from the whole sync table, not from this reply,
                            // so rows stored by saveCatalogs or earlier syncs are paged too; this
                            // also happens when the reply's list is empty.
                            catalogs.clear();
                            ArrayList<CategoryEntry> categoryEntries = new ArrayList<>();
                            if (syncDao != null) {
                                categoryEntries.clear();
                                categoryEntries.addAll(syncDao.getCategories());
                            }
                            catalogs.addAll(categoryEntries);
                        }
                        // syncPage runs even if the reply had no usable data, in which case it
                        // pages whatever catalogs already holds.
                        syncPage();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (context != null) {
                        if (volleyError instanceof ApiError) {
                            ApiError apiError = (ApiError) volleyError;
                            switch (apiError.getCode()) {
                                case (400):
                                    retryAfterLogin(0);
                                    return;
                                case (401):
                                    break;
                                default:
                                    // Any other ApiError code ends the chain without paging.
                                    return;
                            }
                            String errCause = apiError.getErrCause();
                            // A 401 with a token in the cause stores it and repeats this call;
                            // without one the chain ends here.
                            if (errCause != null && !errCause.isEmpty()) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                preferences.editor.putString("session_token", errCause);
                                preferences.editor.commit();
                                syncCategories();
                            }
                        } else {
                            // Transport errors are reported and the chain ends.
                            ErrorUtils.handleVolleyError(volleyError, context);
                        }
                    }
                }
            });
            if (context != null) {
                jsonRequest.setShouldCache(false);
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyHelper.getInstance(context).getRequestQueue().add(jsonRequest);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Last step, a loop driven by its own callbacks: each reply either asks for the next page of
     * the same catalog or records that catalog's sync time, advances syncIndex and calls this
     * method again. Example with catalog ids [5, 9] and syncIndex 0: if page 1 of 5 reports a next
     * page, page 2 is fetched; when that reports none, page resets to 1 and syncIndex becomes 1,
     * catalog 9 is fetched, syncIndex becomes 2 and the next call returns at once because
     * catalogs.size() is 2.
     */
    public void syncPage() {
        try {
            final String sessionToken = AppPreferences.getInstance().getSessionToken();
            if (sessionToken == null || sessionToken.length() == 0) {
                retryAfterLogin(1);
                return;
            }
            int catalogId = 0;
            // An index past the end leaves catalogId 0, and a catalog whose id is 0 is treated the
            // same way: the loop ends without a request.
            if (catalogs.size() > syncIndex)
                catalogId = catalogs.get(syncIndex).getCatalogId();
            if (catalogId == 0)
                return;
            CategoryRequest categoryRequest = new CategoryRequest();
            categoryRequest.setPage(page);
            categoryRequest.setCatalogId(catalogId);
            // Up to 100 items per page; the server's isNextPage flag decides whether another page
            // is requested.
            categoryRequest.setItemCount(100);
            categoryRequest.setSubCategoryId(Integer.valueOf(context.getString(R.string.sticker_sub_cat_id)));
            // The per-catalog last sync time from the sync table is sent with every page; it is
            // written back below only after the catalog's last page.
            categoryRequest.setLastSyncTime(syncDao.getLastSyncTime(catalogId));
            String dataInput = new Gson().toJson(categoryRequest, CategoryRequest.class);

            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", "Bearer " + sessionToken);
            // Final copy for the callback, which stamps items and the sync row with this id.
            final int currentCatalogId = catalogId;
            final JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, ApiConstants.CATALOG_ITEMS_URL, dataInput, ItemResponse.class, header, new Response.Listener<ItemResponse>() {
                public void onResponse(ItemResponse response) {
                    if (context != null) {
                        // A reply without data changes neither page nor syncIndex and starts no
                        // further request, so the loop stops at this catalog.
                        if (response != null && response.getData() != null && response.getData().getData() != null) {
                            if (response.getData().getData().size() > 0) {
                                for (CatalogItem item : response.getData().getData()) {
                                    // Each item is tied to the catalog it was fetched for before
                                    // it is saved.
                                    item.setCatalogId(currentCatalogId);
                                    if (providerHelper != null && jsonDao != null) {
                                        // Upsert keyed on json_id: an update with a bound argument
                                        // notifies on the table URI, while an insert notifies on
                                        // the returned row URI; an insert failure is printed and
                                        // the item still gets its image download.
                                        if (providerHelper.isRecordExist(BusinessCardContentProvider.CONTENT_URI_JSON, null, "json_id", (long) item.getJsonId().intValue())) {
                                            jsonDao.resolver.update(BusinessCardContentProvider.CONTENT_URI_JSON, jsonDao.getContentValues(item), "json_id =?", new String[]{String.valueOf(item.getJsonId())});
                                            jsonDao.resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI_JSON, null);
                                        } else {
                                            try {
                                                Uri uri = jsonDao.resolver.insert(BusinessCardContentProvider.CONTENT_URI_JSON, jsonDao.getContentValues(item));
                                                jsonDao.resolver.notifyChange(uri, null);
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Every fetched item, new or updated, has its sample image
                                        // downloaded, and a successful load passes it to
                                        // CatalogSaveTask with is_cache 1.
                                        downloadImage(item.getSampleImage(), item.getJsonId());
                                    }
                                }
                            }
                            // A null isNextPage counts as the last page.
                            if (response.getData().getIsNextPage() != null && response.getData().getIsNextPage()) {
                                page++;
                                syncPage();
                            } else {
                                // Reset before moving to the next catalog so that it starts at
                                // page 1.
                                page = 1;

                                boolean isExist = false;
                                Integer catalogCode = currentCatalogId;
                                // The sync row's existence is checked with a direct query, and the
                                // cursor is closed on both paths.
                                Cursor cursor = syncDao.resolver.query(BusinessCardContentProvider.CONTENT_URI_SYNC, new String[]{"sync_catalog_id"}, "sync_catalog_id = ?", new String[]{String.valueOf(catalogCode)}, null);
                                if (cursor != null && cursor.getCount() > 0) {
                                    isExist = true;
                                    cursor.close();
                                } else {
                                    if (cursor != null)
                                        cursor.close();
                                }
                                if (isExist) {
                                    ContentValues values = new ContentValues();
                                    // A missing or empty lastSyncTime in the reply is stored as
                                    // the string "0".
                                    values.put("last_sync_time", (response.getData().getLastSyncTime() != null && response.getData().getLastSyncTime().length() != 0) ? response.getData().getLastSyncTime() : "0");
                                    syncDao.resolver.update(BusinessCardContentProvider.CONTENT_URI_SYNC, values, "sync_catalog_id =?", new String[]{String.valueOf(currentCatalogId)});
                                } else {
                                    ContentValues values = new ContentValues();
                                    values.put("last_sync_time", (response.getData().getLastSyncTime() != null && response.getData().getLastSyncTime().length() != 0) ? response.getData().getLastSyncTime() : "0");
                                    values.put("sync_catalog_id", Integer.valueOf(currentCatalogId));
                                    // The name comes from catalogs at the current index, or an
                                    // empty string if the list is no longer longer than syncIndex.
                                    values.put("sync_catalog_name", catalogs.size() > syncIndex ? catalogs.get(syncIndex).getName() : "");
                                    values.put("created_at", ProviderHelper.getCurrentTime());
                                    values.put("updated_time", ProviderHelper.getCurrentTime());
                                    syncDao.resolver.insert(BusinessCardContentProvider.CONTENT_URI_SYNC, values);
                                }
                                // syncIndex advances only after this catalog's sync time has been
                                // written.
                                syncIndex++;
                                syncPage();
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (context != null) {
                        if (volleyError instanceof ApiError) {
                            ApiError apiError = (ApiError) volleyError;
                            // 400 (through its login) and 401 with a new token retry the same page
                            // and catalog, since page and syncIndex are unchanged. Other codes stop
                            // paging.
                            switch (apiError.getCode()) {
                                case (400):
                                    retryAfterLogin(1);
                                    return;
                                case (401):
                                    break;
                                default:
                                    return;
                            }
                            String errCause = apiError.getErrCause();
                            if (errCause != null && !errCause.isEmpty()) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                preferences.editor.putString("session_token", errCause);
                                preferences.editor.commit();
                                syncPage();
                            }
                        } else {
                            // Transport errors are reported and the loop stops where it is,
                            // leaving page and syncIndex unchanged.
                            ErrorUtils.handleVolleyError(volleyError, context);
                        }
                    }
                }
            });
            jsonRequest.setShouldCache(false);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHelper.getInstance(context).getRequestQueue().add(jsonRequest);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Seeds the sync table from the bundled category asset: each catalog's image list is wrapped
     * in an ImageListRequest, serialized to JSON and stored as offline_json with is_offline 1.
     * Existing rows get only name, offline_json and is_offline updated, so their last_sync_time is
     * kept; missing rows are inserted through syncDao. No network call is made, and a bad asset
     * throws from loadCategoriesFromAsset.
     */
    public void saveCatalogs() {
        ArrayList<CatalogItem> catalogItems = loadCategoriesFromAsset();
        Gson gson = new Gson();
        for (CatalogItem item : catalogItems) {
            if (providerHelper != null && syncDao != null) {
                ImageListRequest listRequest = new ImageListRequest();
                listRequest.setImageList(item.getImageList());
                String offline_json = gson.toJson(listRequest);
                // Keyed on sync_catalog_id, the same key syncCategories and syncPage use, so later
                // syncs update these rows instead of adding duplicates.
                if (providerHelper.isRecordExist(BusinessCardContentProvider.CONTENT_URI_SYNC, null, "sync_catalog_id", (long) item.getCatalogId().intValue())) {
                    CategoryEntry entry = new CategoryEntry(item.getCatalogId(), item.getName(), 1, offline_json);
                    entry.toString();
                    ContentValues values = new ContentValues();
                    values.put("sync_catalog_name", entry.getName());
                    values.put("offline_json", entry.getOffline_json());
                    values.put("is_offline", entry.getIs_offline());
                    syncDao.resolver.update(BusinessCardContentProvider.CONTENT_URI_SYNC, values, "sync_catalog_id =?", new String[]{String.valueOf(entry.getCatalogId())});
                    // Observers of the sync table are notified after each update.
                    syncDao.resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI_SYNC, null);
                } else {
                    syncDao.insertEntry(new CategoryEntry(item.getCatalogId(), item.getName(), 1, offline_json));
                }
            }
        }
    }

    /**
     * Dispatches chain steps by mode: 1 runs syncCatalogs, 0 runs syncJsonItems plus the uncached
     * image downloads, 2 runs syncCategories, and any other value does nothing. The completion
     * callbacks of the first two steps call startSync(0) and startSync(2), which is how the chain
     * moves on.
     */
    public void startSync(int mode) {
        switch (mode) {
            case 0:
                // syncJsonItems only queues its request, so the query below runs at once and can
                // still see rows that the id sync is about to delete.
                syncJsonItems();
                if (jsonDao != null) {
                    // download images of items that are not cached yet
                    Gson gson = new Gson();
                    ArrayList<CatalogItem> catalogItems = new ArrayList<>();
                    // Selects rows with is_cache 0 in ascending json_id order; each successful
                    // download hands the row's id back with is_cache 1.
                    Cursor cursor = jsonDao.resolver.query(BusinessCardContentProvider.CONTENT_URI_JSON, null, "is_cache = ?", new String[]{String.valueOf(0)}, "json_id ASC");
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                CatalogItem item = new CatalogItem();
                                // Columns are looked up by name; every selected field is copied,
                                // though only sample_image and json_id are used below.
                                item.setCatalogId(cursor.getInt(cursor.getColumnIndex("catalog_id")));
                                item.setName(cursor.getString(cursor.getColumnIndex("catalog_name")));
                                item.setSampleImage(cursor.getString(cursor.getColumnIndex("sample_image")));
                                item.setJsonId(cursor.getInt(cursor.getColumnIndex("json_id")));
                                item.setJsonData(gson.fromJson(cursor.getString(cursor.getColumnIndex("json_data")), JsonData.class));
                                item.setIsCache(cursor.getInt(cursor.getColumnIndex("is_cache")));
                                item.setIsFeatured(cursor.getInt(cursor.getColumnIndex("is_featured")));
                                item.setIsFree(cursor.getInt(cursor.getColumnIndex("is_free")));
                                catalogItems.add(item);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    // Downloads start only after the cursor is closed, each at low priority
                    // through Glide.
                    for (CatalogItem item : catalogItems) {
                        downloadImage(item.getSampleImage(), item.getJsonId());
                    }
                }
                break;
            case 1:
                syncCatalogs();
                break;
            case 2:
                syncCategories();
                break;
        }
    }
}
