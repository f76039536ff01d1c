package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson maps the JSON keys category_id, app_id and platform to these fields. A field stays null when
 * its key is absent.
 */
public class CategoryPlatform implements Serializable {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    @SerializedName("platform")
    @Expose
    private Integer platform;

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

}
