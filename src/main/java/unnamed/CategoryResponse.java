package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the category list.
 */
public class CategoryResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("category_list")
        private ArrayList<CategoryEntry> categoryList;

        /**
         * Null when the reply has no category_list.
         */
        public ArrayList<CategoryEntry> getCategoryList() {
            return categoryList;
        }
    }
}
