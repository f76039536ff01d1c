package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A template of a catalog as the server lists it and the json cache stores it. In the bundled
 * category.json, a catalog with its image list.
 */
public class CatalogItem {

    /**
     * Boxed types stay null when the server or file leaves a field out.
     */
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("sample_image")
    private String sampleImage;

    /**
     * CatalogSaveTask writes this value into the json cache row.
     */
    @Expose
    @SerializedName("is_cache")
    private Integer isCache;

    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    @Expose
    @SerializedName("json_data")
    private JsonData jsonData;

    /**
     * Filled only by Gson, since there is no setter; used by offline catalogs of category.json.
     */
    @Expose
    @SerializedName("image_list")
    private ArrayList<ItemData> imageList;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public Integer getIsCache() {
        return isCache;
    }

    public void setIsCache(Integer isCache) {
        this.isCache = isCache;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public ArrayList<ItemData> getImageList() {
        return imageList;
    }
}
