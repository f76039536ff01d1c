/*
 * Keeps the local advertise table in step with a server and preloads each ad's images.
 * syncAdvertises posts the stored ad ids, oldest update first, as JSON through Volley, along with
 * the app id, platform id and saved last sync time. Its response handler saves the new sync time,
 * deletes rows whose ids come back in the advertise id list, and updates or inserts each returned
 * item. It then passes each item to cacheImages, which loads the banner and logo through Glide
 * and, on success, flags the item and writes it back on a background thread. Both paths share the
 * context, DAO and helper set in the constructor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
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
import com.google.gson.Gson;
import com.optimumbrew.obinhouseads.core.database.providers.ObAdsContentProvider;

import java.util.ArrayList;

public class AdvertiseSyncManager {
    public Context context;
    public AdvertiseDao advertiseDao;
    public DatabaseUtils databaseUtils;
    public ImageLoader imageLoader;
    /**
     * Scratch list reused across responses: each response with a non-empty link list clears it and
     * refills it, so it holds only the latest batch.
     */
    public ArrayList<AdvertiseItem> advertiseList = new ArrayList<>();

    public AdvertiseSyncManager(Context context) {
        this.context = context;
        advertiseDao = new AdvertiseDao(this.context);
        databaseUtils = new DatabaseUtils(this.context);
        imageLoader = new GlideImageLoader(context);
    }

    /**
     * Preloads the two images of one ad. Content type 2 selects the GIF URL for the banner, and
     * any other value selects the compressed banner image; the logo always uses the thumbnail URL.
     * A missing URL becomes empty and is skipped. Each image is requested only while its flag on
     * the item is 0, so an item already flagged 1 is never reloaded here. The flag becomes 1 only
     * after a successful load, so a failed load leaves 0 and a later call with the item tries
     * again.
     */
    public void cacheImages(final AdvertiseItem advertise) {
        ErrorUtils.log("ObAdsSyncAdvertise", "cacheImage()");
        // imageLoader is a public field and may have been cleared; recreating it keeps the casts
        // below valid.
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader(context);
        }
        if (advertise == null) {
            return;
        }
        // When the context fails the activity check, nothing is loaded and only a log line is
        // written.
        if (ActivityUtil.isActivityValid(context)) {
            String url = "";
            String icon;
            if (advertise.getContentType() == 2) {
                if (advertise.getFeatureGraphicGif() != null) {
                    icon = advertise.getFeatureGraphicGif();
                } else {
                    icon = "";
                }
            } else {
                if (advertise.getFgCompressedImg() != null) {
                    icon = advertise.getFgCompressedImg();
                } else {
                    icon = "";
                }
            }
            if (advertise.getAppLogoThumbnailImg() != null) {
                url = advertise.getAppLogoThumbnailImg();
            }

            if (icon != null && !icon.isEmpty()) {
                if (advertise.getIsBannerCache() == 0) {
                    ((GlideImageLoader) imageLoader).loadDrawable(icon, new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            // Returning false lets Glide go on to deliver the drawable to the
                            // target below, whose callback records the cache.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // Returning false leaves the failure to the target, which does not
                            // override the failure callback, so the flag stays 0.
                            return false;
                        }
                    }, new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            ErrorUtils.log("ObAdsSyncAdvertise", "Cache Banner Successfully.");
                            try {
                                // The flag is set on the item before the task is queued so the
                                // task persists 1; AsyncTask.execute runs it on the shared serial
                                // background executor, off the callback thread.
                                advertise.setIsBannerCache(1);
                                if (advertiseDao != null) {
                                    AsyncTask.execute(new AdBannerCacheUpdater(advertiseDao, advertise));
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, false, Priority.IMMEDIATE);
                }
            }
            if (url != null && !url.isEmpty()) {
                if (advertise.getIsLogoCache() == 0) {
                    ((GlideImageLoader) imageLoader).loadDrawable(url, new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }
                    }, new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            ErrorUtils.log("ObAdsSyncAdvertise", "Cache Logo Successfully.");
                            try {
                                // Same order as for the banner: mark the logo cached in memory,
                                // then persist it on the background executor.
                                advertise.setIsLogoCache(1);
                                if (advertiseDao != null) {
                                    AsyncTask.execute(new UpdateLogoCacheTask(advertiseDao, advertise));
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, false, Priority.IMMEDIATE);
                }
            }
        } else {
            ErrorUtils.log("ObAdsSyncAdvertise", "cacheImage: else part");
        }
    }

    public void syncAdvertises() {
        // The id query and every later row change go through the DAO's content resolver, so
        // without a DAO no request is sent.
        if (advertiseDao == null) {
            return;
        }
        SyncRequest syncRequest = new SyncRequest();
        syncRequest.setAppId(PrefsManager.getInstance().getAppId());
        ArrayList<Integer> advertiseIdList = new ArrayList<>();
        Uri advertiseUri = ObAdsContentProvider.ADVERTISE_CONTENT_URI;
        ContentResolver contentResolver = advertiseDao.contentResolver;
        if (contentResolver != null && advertiseUri != null) {
            // Sorting by updated_time ascending lists the ids of the least recently updated rows
            // first.
            Cursor cursor = contentResolver.query(advertiseUri, null, null, null, "updated_time ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        advertiseIdList.add(cursor.getInt(cursor.getColumnIndex("adv_id")));
                    } while (cursor.moveToNext());
                }
                // If the provider returns no cursor, the id list stays empty and the request is
                // still sent.
                cursor.close();
            } else {
                ErrorUtils.log("ObAdsAdvertiseDAO", "advertise cursor is null");
            }
        }
        ErrorUtils.log("ObAdsAdvertiseDAO", " Total Adv Id :" + advertiseIdList.size());
        syncRequest.setAdvertiseIdList(advertiseIdList);
        // Before any sync time has been stored, the value sent is the string "0".
        syncRequest.setLastSyncTime(PrefsManager.getInstance().preferences.getString("advertise_last_sync", "0"));
        // The platform id resource must hold a decimal integer; otherwise Integer.valueOf throws
        // NumberFormatException and nothing is sent.
        syncRequest.setPlatform(Integer.valueOf(context.getString(ProviderStringIds.plateform_id)));

        Gson gson = new Gson();
        String str = gson.toJson(syncRequest, SyncRequest.class);

        ErrorUtils.log("ObAdsSyncAdvertise", "API_TO_CALL: " + ApiConstants.ADVERTISE_SYNC_URL + "\tRequest: \n" + str);

        JsonRequest<AdvertiseResponse> customRequest = new JsonRequest<AdvertiseResponse>(Request.Method.POST, ApiConstants.ADVERTISE_SYNC_URL, str, AdvertiseResponse.class, null, new Response.Listener<AdvertiseResponse>() {

            @Override
            public void onResponse(final AdvertiseResponse response) {
                // A response that arrives after the context fails the activity check is dropped
                // whole, so the stored sync time is not advanced either.
                if (ActivityUtil.isActivityValid(context)) {
                    if (response != null && response.getData() != null) {
                        PrefsManager sessionManager = PrefsManager.getInstance();
                        String lastSyncTime = response.getData().getLastSyncTime();
                        ErrorUtils.log("ObPrefsManager", "AdvertiseLastSyncDate changed to: " + lastSyncTime);
                        // The new sync time is committed synchronously before any row is touched,
                        // so it advances even if the item processing below fails partway.
                        sessionManager.editor.putString("advertise_last_sync", lastSyncTime);
                        sessionManager.editor.commit();
                        // Ids in this list mark rows to remove: an existing row is deleted, while
                        // an unknown id is only logged.
                        if (response.getData().getAdvertiseIdList() != null && response.getData().getAdvertiseIdList().size() > 0) {
                            for (Integer advId : response.getData().getAdvertiseIdList()) {
                                if (databaseUtils != null && advertiseDao != null) {
                                    if (databaseUtils.rowExists(ObAdsContentProvider.ADVERTISE_CONTENT_URI, null, "adv_id", (long) advId.intValue())) {
                                        ErrorUtils.log("ObAdsSyncAdvertise", advId + "Exist !!");
                                        Uri uri = ObAdsContentProvider.ADVERTISE_CONTENT_URI;
                                        ContentResolver resolver = advertiseDao.contentResolver;
                                        if (resolver != null && uri != null) {
                                            // The id is an int, so the IN clause holds only
                                            // digits; the logged number is the count of deleted
                                            // rows.
                                            ErrorUtils.log("ObAdsAdvertiseDAO", "deleted ObAdsAdvertise @ " + resolver.delete(uri, "adv_id IN (" + advId.intValue() + ")", null));
                                        }
                                    } else {
                                        ErrorUtils.log("ObAdsSyncAdvertise", advId + "Not Exist !!");
                                    }
                                } else {
                                    ErrorUtils.log("ObAdsSyncAdvertise", "obAdsDatabaseUtils Or obAdsAdvertiseDAO getting null.");
                                }
                            }
                        }
                        if (response.getData().getLinkList() != null && response.getData().getLinkList().size() > 0) {
                            ErrorUtils.log("ObAdsSyncAdvertise", "ObAdsAdvertise List :" + response.getData().getLinkList().size());
                            if (advertiseList != null) {
                                // Clearing first keeps items from an earlier response out of this
                                // pass.
                                advertiseList.clear();
                                advertiseList.addAll(response.getData().getLinkList());
                            }
                            if (advertiseList != null) {
                                for (AdvertiseItem advertise : advertiseList) {
                                    if (databaseUtils != null && advertiseDao != null) {
                                        // Items already stored are updated in place and the rest
                                        // are inserted; either way each one goes to cacheImages
                                        // afterwards.
                                        if (databaseUtils.rowExists(ObAdsContentProvider.ADVERTISE_CONTENT_URI, null, "adv_id", (long) advertise.getAdsId().intValue())) {
                                            Uri uri = ObAdsContentProvider.ADVERTISE_CONTENT_URI;
                                            ContentResolver resolver = advertiseDao.contentResolver;
                                            if (resolver != null && uri != null) {
                                                ContentValues values = new ContentValues();
                                                values.put("adv_name", advertise.getName());
                                                values.put("adv_description", advertise.getAppDescription());
                                                values.put("adv_rating", Float.valueOf(advertise.getRating()));
                                                values.put("adv_call_to_action_text", advertise.getCtaText());
                                                values.put("adv_call_to_action_background", advertise.getCtaBgColor());
                                                values.put("adv_call_to_action_text_color", advertise.getCtaTextColor());
                                                values.put("adv_call_to_action_is_visible", advertise.getCtaIsVisible());
                                                values.put("adv_play_url", advertise.getUrl());
                                                values.put("adv_banner_image", advertise.getFgCompressedImg());
                                                values.put("adv_banner_gif_image", advertise.getFeatureGraphicGif());
                                                values.put("adv_logo_image", advertise.getAppLogoThumbnailImg());
                                                values.put("adv_is_content_type", advertise.getContentType());
                                                // Both cache flags in the row are reset to 0 so a
                                                // changed image URL is cached again. cacheImages,
                                                // though, checks the flags on the item parsed from
                                                // the response, not the row.
                                                values.put("adv_is_banner_cache", "0");
                                                values.put("adv_is_logo_cache", "0");
                                                // display_order_time keeps the server's update time,
                                                // while updated_time takes the local time, which
                                                // moves this row to the end of the next id query.
                                                values.put("display_order_time", advertise.getUpdateTime());
                                                values.put("updated_time", DatabaseUtils.currentTimestamp());
                                                ErrorUtils.log("ObAdsAdvertiseDAO", "Update ObAdsAdvertise @ row - " + resolver.update(uri, values, "adv_id =?", new String[]{String.valueOf(advertise.getAdsId())}));
                                                // Observers of the whole advertise URI are told that
                                                // the table changed.
                                                advertiseDao.contentResolver.notifyChange(ObAdsContentProvider.ADVERTISE_CONTENT_URI, null);
                                            }
                                        } else {
                                            // Any Throwable from the insert or the notify is
                                            // printed and the loop continues, so one bad item does
                                            // not stop the rest.
                                            try {
                                                ErrorUtils.log("ObAdsAdvertiseDAO", "insert obAdsAdvertise @ -  addAdvertise");
                                                Uri uri = ObAdsContentProvider.ADVERTISE_CONTENT_URI;
                                                ContentResolver resolver = advertiseDao.contentResolver;
                                                if (resolver != null && uri != null) {
                                                    Uri insertedUri = resolver.insert(uri, advertiseDao.toContentValues(advertise));
                                                    ErrorUtils.log("ObAdsAdvertiseDAO", "insert obAdsAdvertise @ - " + insertedUri);
                                                    advertiseDao.contentResolver.notifyChange(insertedUri, null);
                                                }
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Runs even when the insert above failed, using the item
                                        // from the response.
                                        cacheImages(advertise);
                                    }
                                }
                            }
                        } else {
                            ErrorUtils.log("ObAdsSyncAdvertise", "ObAdsAdvertise Getting Null. ");
                        }
                    } else {
                        ErrorUtils.log("ObAdsSyncAdvertise", "Response Getting Null. ");
                    }
                } else {
                    ErrorUtils.log("ObAdsSyncAdvertise", "Activity Getting Null. ");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the saved sync time is unchanged, so the next call
                // sends the same last sync time again.
                ErrorUtils.log("ObAdsSyncAdvertise", "getAllWallpaper Response:" + error.getMessage());
            }
        });

        if (ActivityUtil.isActivityValid(context)) {
            // Volley's response cache is turned off so each sync goes to the network.
            customRequest.setShouldCache(false);
            // Uses the shared timeout with Volley's default retry count and backoff multiplier.
            customRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHelper.getInstance(context).getRequestQueue().add(customRequest);
        }
    }

}
