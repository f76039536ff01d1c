package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of an upload.
 */
public class UploadResponse {

    @Expose
    @SerializedName("data")
    private UploadData data;

    /**
     * Null when the reply has no data object.
     */
    public UploadData getData() {
        return data;
    }
}
