package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The bundled assets/category.json: the catalogs shipped with the app.
 */
public class CategoryFile {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("catalog_list")
        private ArrayList<CatalogItem> catalogList;

        /**
         * Null when the file has no catalog_list.
         */
        public ArrayList<CatalogItem> getCatalogList() {
            return catalogList;
        }
    }
}
