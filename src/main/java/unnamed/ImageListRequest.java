package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The templates of an offline catalog, as stored in the sync table's offline_json.
 */
public class ImageListRequest {

    @Expose
    @SerializedName("image_list")
    private ArrayList<ItemData> imageList;

    public ArrayList<ItemData> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ItemData> imageList) {
        this.imageList = imageList;
    }
}
