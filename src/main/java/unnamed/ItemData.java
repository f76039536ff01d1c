package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One template shown in a list: offline (its JSON travels with it) or fetched by json id.
 */
public class ItemData {

    @Expose
    @SerializedName("is_offline")
    private Integer isOffline;

    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    @Expose
    @SerializedName("sample_img")
    private String sampleImg;

    public Integer getIsOffline() {
        return isOffline;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }
}
