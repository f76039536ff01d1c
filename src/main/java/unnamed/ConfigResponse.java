package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reply whose "response" part holds a session token, or for a cleared session the user id and
 * its type.
 */
public class ConfigResponse {

    @Expose
    @SerializedName("response")
    private Data response;

    public Data getResponse() {
        return response;
    }

    /**
     * Fields the reply leaves out stay null, so callers check each one.
     */
    public static class Data {
        @Expose
        @SerializedName("session_token")
        private String sessionToken;

        @Expose
        @SerializedName("user_id")
        private Integer userId;

        @Expose
        @SerializedName("type")
        private String type;

        public String getSessionToken() {
            return sessionToken;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getType() {
            return type;
        }
    }
}
