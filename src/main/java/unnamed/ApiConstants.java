package unnamed;

/**
 * Every address of the app's backend, built from one setting: the system property
 * "cvmaker.base.url", which defaults to this machine (http://127.0.0.1:8765/). The backend
 * stand-in listens on the port of that same URL.
 */
public class ApiConstants {
    public static final String BASE_URL_PROPERTY = "cvmaker.base.url";
    /**
     * Read once, when the class loads; setting the property later changes nothing. The value must
     * end with "/" because paths are appended directly.
     */
    public static final String BASE_URL = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8765/");
    public static final String API_URL = BASE_URL + "api/public/api/";

    // Session: the reply carries the token sent afterwards as "Authorization: Bearer".
    public static final String CREATE_SESSION_URL = API_URL + "doLoginForGuest";

    // Template catalog.
    public static final String CATALOG_ID_SYNC_URL = API_URL + "getDeletedCatalogIds";
    public static final String JSON_ID_SYNC_URL = API_URL + "getDeletedJsonIds";
    public static final String CATEGORY_LIST_URL = API_URL + "getCategoriesWithLastSyncTime";
    public static final String CATALOG_ITEMS_URL = API_URL + "getJsonListByCatalogId";
    public static final String GET_CARD_URL = API_URL + "getJsonById";

    // Rendering of the posted resume JSON, and uploads.
    public static final String PDF_URL = API_URL + "generatePdf";
    public static final String IMAGE_URL = API_URL + "generateImage";
    public static final String PROFILE_UPLOAD_URL = API_URL + "uploadProfileImage";
    public static final String UPLOAD_URL = API_URL + "uploadImage";
    /**
     * A static file under BASE_URL itself, not under API_URL.
     */
    public static final String WATERMARK_URL = BASE_URL + "files/watermark.png";

    // App links and in-house advertise lists.
    public static final String LINK_LIST_URL = API_URL + "getLinkWithoutToken";
    /**
     * The sync reply is read as AdvertiseResponse: link_list, advertise_id_list and
     * last_sync_time.
     */
    public static final String ADVERTISE_SYNC_URL = API_URL + "getLinkWithLastSyncTime";
    public static final String ADVERTISE_LIST_URL = API_URL + "getAllAdvertiseByCategoryForMobile";
    public static final String FEATURED_ADVERTISE_URL = API_URL + "getAllAdvertiseInFeaturedAdsForMobile";

    /**
     * User-facing text.
     */
    public static final String PURCHASE_MESSAGE = "You are a premium user. Thank you for your purchase!";
    public static final int TYPE_CATALOG = 1;

    /**
     * Initial socket timeout of every request, in milliseconds.
     */
    public static final Integer TIMEOUT = 30000;
}
