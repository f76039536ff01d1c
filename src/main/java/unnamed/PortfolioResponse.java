package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET_CARD_URL: the template's resume under "data".
 */
public class PortfolioResponse {

    @Expose
    @SerializedName("data")
    private PortfolioPayload data;

    /**
     * Null when the answer has no "data" key.
     */
    public PortfolioPayload getData() {
        return data;
    }
}
