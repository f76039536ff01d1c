package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where an uploaded file is kept: its URL, and the path to keep in the resume.
 */
public class UploadData {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("path")
    private String path;

    public String getUrl() {
        return url;
    }

    /**
     * Both getters return null when the reply lacked that key.
     */
    public String getPath() {
        return path;
    }
}
