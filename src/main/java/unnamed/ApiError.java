package unnamed;

import com.android.volley.VolleyError;

/**
 * An error answered inside the JSON body: the body's code, its message, and a cause (a new
 * session token or a user id, or "").
 */
public class ApiError extends VolleyError {
    private final int code;
    private final String errCause;

    /**
     * A VolleyError subclass, so body-level errors reach the same error listener as network
     * failures.
     */
    public ApiError(int code, String message, String errCause) {
        super(message);
        this.code = code;
        this.errCause = errCause;
    }

    public int getCode() {
        return code;
    }

    public String getErrCause() {
        return errCause;
    }
}
