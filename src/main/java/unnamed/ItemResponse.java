package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a catalog's templates.
 */
public class ItemResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("data")
        private ArrayList<CatalogItem> data;

        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        @Expose
        @SerializedName("last_sync_time")
        private String lastSyncTime;

        public ArrayList<CatalogItem> getData() {
            return data;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public String getLastSyncTime() {
            return lastSyncTime;
        }
    }
}
