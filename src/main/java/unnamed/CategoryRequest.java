package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the catalog, card and link calls.
 */
public class CategoryRequest {

    /**
     * Setters that are never called leave fields null, and Gson leaves null fields out of the body
     * by default.
     */
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    @Expose
    @SerializedName("sub_category_id")
    private Integer subCategoryId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("item_count")
    private Integer itemCount;

    /**
     * Kept as text, in the form the server expects.
     */
    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;

    /**
     * Paging only; null leaves it out of the body.
     */
    @Expose
    @SerializedName("page")
    private Integer page;

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
