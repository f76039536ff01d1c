package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One in-house ad: an app with its store url, banner and logo, as the advertise lists of the
 * backend send it and as the advertise table keeps it. The two cache flags are local.
 */
public class AdvertiseItem implements Serializable {

    /**
     * Stays null when the JSON has no "ads_id".
     */
    @SerializedName("ads_id")
    @Expose
    public Integer adsId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("app_description")
    @Expose
    public String appDescription;
    /**
     * Primitive: a missing rating is 0.
     */
    @SerializedName("rating")
    @Expose
    public float rating;
    @SerializedName("cta_text")
    @Expose
    public String ctaText;
    @SerializedName("cta_bg_color")
    @Expose
    public String ctaBgColor;
    @SerializedName("cta_text_color")
    @Expose
    public String ctaTextColor;
    @SerializedName("cta_is_visible")
    @Expose
    public Integer ctaIsVisible;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("fg_compressed_img")
    @Expose
    public String fgCompressedImg;
    @SerializedName("feature_graphic_gif")
    @Expose
    public String featureGraphicGif;
    @SerializedName("app_logo_thumbnail_img")
    @Expose
    public String appLogoThumbnailImg;
    @SerializedName("content_type")
    @Expose
    public Integer contentType;
    @SerializedName("update_time")
    @Expose
    public String updateTime;

    public int isBannerCache;
    public int isLogoCache;

    public Integer getAdsId() {
        return adsId;
    }

    public String getName() {
        return name;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public float getRating() {
        return rating;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaBgColor() {
        return ctaBgColor;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public Integer getCtaIsVisible() {
        return ctaIsVisible;
    }

    public String getUrl() {
        return url;
    }

    public String getFgCompressedImg() {
        return fgCompressedImg;
    }

    public String getFeatureGraphicGif() {
        return featureGraphicGif;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }

    /**
     * 2 is a GIF banner (featureGraphicGif); any other type shows fgCompressedImg.
     */
    public int getContentType() {
        // A missing type reads as 0, which shows fgCompressedImg.
        return contentType == null ? 0 : contentType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getIsBannerCache() {
        return isBannerCache;
    }

    public void setIsBannerCache(int isBannerCache) {
        this.isBannerCache = isBannerCache;
    }

    public int getIsLogoCache() {
        return isLogoCache;
    }

    public void setIsLogoCache(int isLogoCache) {
        this.isLogoCache = isLogoCache;
    }
}
