package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the catalog and json id syncs: the ids that are gone from the server.
 */
public class CatalogResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Either list is null when the reply leaves it out, so callers must check before
         * iterating.
         */
        @Expose
        @SerializedName("catalog_id_list")
        private ArrayList<Integer> catalogIdList;

        @Expose
        @SerializedName("json_id_list")
        private ArrayList<Integer> jsonIdList;

        public ArrayList<Integer> getCatalogIdList() {
            return catalogIdList;
        }

        public ArrayList<Integer> getJsonIdList() {
            return jsonIdList;
        }
    }
}
