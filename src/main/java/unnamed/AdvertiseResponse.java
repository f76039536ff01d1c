package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the advertise calls. The list calls fill advertise_list; the sync call fills
 * link_list (changed ads), advertise_id_list (ids to drop) and last_sync_time.
 */
public class AdvertiseResponse {

    /**
     * Gson leaves data null when the reply has no "data" key, so getData() can return null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Only the keys a call sends are filled; the lists of the other calls stay null, not
         * empty.
         */
        @SerializedName("advertise_list")
        @Expose
        private ArrayList<AdvertiseItem> advertiseList;
        @SerializedName("link_list")
        @Expose
        private ArrayList<AdvertiseItem> linkList;
        @SerializedName("advertise_id_list")
        @Expose
        private ArrayList<Integer> advertiseIdList;
        /**
         * Kept as the exact string the backend sent.
         */
        @SerializedName("last_sync_time")
        @Expose
        private String lastSyncTime;

        public ArrayList<AdvertiseItem> getAdvertiseList() {
            return advertiseList;
        }

        public ArrayList<AdvertiseItem> getLinkList() {
            return linkList;
        }

        public ArrayList<Integer> getAdvertiseIdList() {
            return advertiseIdList;
        }

        public String getLastSyncTime() {
            return lastSyncTime;
        }
    }
}
