package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of the sync calls: the ids held locally, so the server can answer with those to drop.
 */
public class SyncRequest {

    @Expose
    @SerializedName("catalog_id_list")
    private ArrayList<Integer> catalogIdList;

    @Expose
    @SerializedName("json_id_list")
    private ArrayList<Integer> jsonIdList;

    /**
     * Boxed so a field that is never set stays null, and Gson leaves null fields out by default.
     */
    @Expose
    @SerializedName("app_id")
    private Integer appId;

    @Expose
    @SerializedName("advertise_id_list")
    private ArrayList<Integer> advertiseIdList;

    /**
     * Kept as a String, as SyncStatusDao.getLastSyncTime returns it, with "0" for a catalog never
     * synced.
     */
    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;

    @Expose
    @SerializedName("platform")
    private Integer platform;

    public void setCatalogIdList(ArrayList<Integer> catalogIdList) {
        this.catalogIdList = catalogIdList;
    }

    public void setJsonIdList(ArrayList<Integer> jsonIdList) {
        this.jsonIdList = jsonIdList;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setAdvertiseIdList(ArrayList<Integer> advertiseIdList) {
        this.advertiseIdList = advertiseIdList;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
}
