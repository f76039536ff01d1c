package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the PDF and image rendering: the download URL of the file.
 */
public class FileResponse {

    @Expose
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
