package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status part every backend reply carries.
 */
public class ApiResponseStatus {

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Gson leaves absent keys at their defaults: is_token_expire false, code 0, message null.
     */
    @Expose
    @SerializedName("is_token_expire")
    private boolean isTokenExpire;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTokenExpire() {
        return isTokenExpire;
    }
}
