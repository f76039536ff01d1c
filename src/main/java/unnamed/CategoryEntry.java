package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category: as the server lists it, and as the sync table keeps it (offline catalogs carry
 * their image list as offline_json).
 */
public class CategoryEntry {

    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("is_offline")
    private Integer is_offline;

    @Expose
    @SerializedName("offline_json")
    private String offline_json;

    /**
     * Not set by the constructor, so entries built locally keep it null; only Gson fills it.
     */
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    /**
     * Used when rows are read back from the sync table. offline_json may be null for online
     * catalogs.
     */
    public CategoryEntry(Integer catalogId, String name, Integer is_offline, String offline_json) {
        this.catalogId = catalogId;
        this.name = name;
        this.is_offline = is_offline;
        this.offline_json = offline_json;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public Integer getIs_offline() {
        return is_offline;
    }

    public String getOffline_json() {
        return offline_json;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }
}
