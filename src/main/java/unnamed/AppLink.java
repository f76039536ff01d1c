package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One app of the backend's link list, shown by RecommendedAppsFragment.
 */
public class AppLink implements Serializable {

    /**
     * Absent keys leave linkId at 0 and the strings null. With no serialVersionUID, changing the
     * fields changes the serial id, and already serialized copies can no longer be read.
     */
    @SerializedName("link_id")
    @Expose
    private int linkId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("app_description")
    @Expose
    private String appDescription;
    @SerializedName("app_logo_thumbnail_img")
    @Expose
    private String appLogoThumbnailImg;
    @SerializedName("url")
    @Expose
    private String url;

    public int getLinkId() {
        return linkId;
    }

    public String getName() {
        return name;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }

    public String getUrl() {
        return url;
    }
}
