package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.optimumbrew.obinhouseads.core.database.providers.ObAdsContentProvider;

import java.util.ArrayList;

/**
 * Reads and writes the advertise table of ObAdsContentProvider.
 */
public class AdvertiseDao {
    public ContentResolver contentResolver;

    public AdvertiseDao(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Every stored ad, the latest display order first.
     */
    public ArrayList<AdvertiseItem> getAllAdvertises() {
        return query(null, null);
    }

    /**
     * The ads whose banner or logo is not cached yet.
     */
    public ArrayList<AdvertiseItem> getNonCachedAdvertises() {
        // A row matches when either flag is 0; ads with both images cached are left out.
        return query("adv_is_banner_cache = ? OR adv_is_logo_cache = ?", new String[]{"0", "0"});
    }

    public ArrayList<AdvertiseItem> query(String selection, String[] selectionArgs) {
        ArrayList<AdvertiseItem> list = new ArrayList<>();
        // A missing resolver, or a null cursor below, gives an empty list rather than null.
        if (contentResolver == null) {
            return list;
        }
        // Every column is read (null projection), and the order is the same for every selection.
        Cursor cursor = contentResolver.query(ObAdsContentProvider.ADVERTISE_CONTENT_URI, null, selection, selectionArgs,
                "display_order_time DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            AdvertiseItem item = new AdvertiseItem();
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks any
            // column named here. A NULL read through getInt or getFloat comes back as 0, so
            // Integer fields are never null after a read.
            item.adsId = cursor.getInt(cursor.getColumnIndexOrThrow("adv_id"));
            item.name = cursor.getString(cursor.getColumnIndexOrThrow("adv_name"));
            item.appDescription = cursor.getString(cursor.getColumnIndexOrThrow("adv_description"));
            item.rating = cursor.getFloat(cursor.getColumnIndexOrThrow("adv_rating"));
            item.ctaText = cursor.getString(cursor.getColumnIndexOrThrow("adv_call_to_action_text"));
            item.ctaBgColor = cursor.getString(cursor.getColumnIndexOrThrow("adv_call_to_action_background"));
            item.ctaTextColor = cursor.getString(cursor.getColumnIndexOrThrow("adv_call_to_action_text_color"));
            item.ctaIsVisible = cursor.getInt(cursor.getColumnIndexOrThrow("adv_call_to_action_is_visible"));
            item.url = cursor.getString(cursor.getColumnIndexOrThrow("adv_play_url"));
            item.fgCompressedImg = cursor.getString(cursor.getColumnIndexOrThrow("adv_banner_image"));
            item.featureGraphicGif = cursor.getString(cursor.getColumnIndexOrThrow("adv_banner_gif_image"));
            item.appLogoThumbnailImg = cursor.getString(cursor.getColumnIndexOrThrow("adv_logo_image"));
            item.contentType = cursor.getInt(cursor.getColumnIndexOrThrow("adv_is_content_type"));
            item.isBannerCache = cursor.getInt(cursor.getColumnIndexOrThrow("adv_is_banner_cache"));
            item.isLogoCache = cursor.getInt(cursor.getColumnIndexOrThrow("adv_is_logo_cache"));
            item.updateTime = cursor.getString(cursor.getColumnIndexOrThrow("display_order_time"));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * The row of a new ad; both cache flags start at 0.
     */
    public ContentValues toContentValues(AdvertiseItem advertise) {
        ContentValues values = new ContentValues();
        // A null Integer (adsId, ctaIsVisible) is stored as NULL and reads back as 0. contentType
        // goes through getContentType, so it is stored as 0.
        values.put("adv_id", advertise.getAdsId());
        values.put("adv_name", advertise.getName());
        values.put("adv_description", advertise.getAppDescription());
        values.put("adv_rating", advertise.getRating());
        values.put("adv_call_to_action_text", advertise.getCtaText());
        values.put("adv_call_to_action_background", advertise.getCtaBgColor());
        values.put("adv_call_to_action_text_color", advertise.getCtaTextColor());
        values.put("adv_call_to_action_is_visible", advertise.getCtaIsVisible());
        values.put("adv_play_url", advertise.getUrl());
        values.put("adv_banner_image", advertise.getFgCompressedImg());
        values.put("adv_banner_gif_image", advertise.getFeatureGraphicGif());
        values.put("adv_logo_image", advertise.getAppLogoThumbnailImg());
        values.put("adv_is_content_type", advertise.getContentType());
        values.put("adv_is_banner_cache", 0);
        values.put("adv_is_logo_cache", 0);
        // The backend's update_time becomes the sort key of every query.
        values.put("display_order_time", advertise.getUpdateTime());
        values.put("created_time", DatabaseUtils.currentTimestamp());
        values.put("updated_time", DatabaseUtils.currentTimestamp());
        return values;
    }
}
