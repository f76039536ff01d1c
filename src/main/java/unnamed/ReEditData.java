package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved design: the resume JSON sent to the renderer, the file type (0 PDF, 1 image) and the
 * file name.
 */
public class ReEditData {

    /**
     * JSON text of the whole resume, as PreviewFragment builds it with Gson.
     */
    @Expose
    @SerializedName("json_data")
    private String jsonData;

    /**
     * Boxed Integer, so a missing type stays null and ContentValues.put stores null.
     */
    @Expose
    @SerializedName("type")
    private Integer type;

    @Expose
    @SerializedName("url")
    private String url;

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
