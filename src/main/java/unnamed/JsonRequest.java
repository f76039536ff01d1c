/*
 * Volley request that sends a JSON body and decodes the reply with Gson into the caller's response
 * class. The reply is first read as an ApiResponseStatus, and its code decides between a parsed
 * success and an ApiError. The ApiError's third argument carries a session token, user id text or
 * an empty string. getHeaders adds device and app details each time Volley asks for headers; the
 * context used for the package name is taken from VolleyHelper.appContext at construction.
 * Successes reach the listener through deliverResponse, and errors go to the ErrorListener handed
 * to the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JsonRequest<T> extends Request<T> {

    /**
     * One Gson instance serves both passes over the same JSON text in parseNetworkResponse.
     */
    public final Gson gson = new Gson();
    public final Class<T> responseType;
    public final Response.Listener<T> listener;
    /**
     * Starts empty; its entries are appended to the cache key.
     */
    public Map<String, String> params = new HashMap<>();
    /**
     * May be null or empty when passed in. getHeaders then replaces it with a new map before
     * adding the fixed headers.
     */
    public Map<String, String> headers;
    public final String body;
    public final String bodyContentType;
    public Context context;

    public JsonRequest(int method,
                       String url,
                       String body,
                       Class<T> clazz,
                       Map<String, String> headers,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.responseType = clazz;
        this.headers = headers;
        this.listener = listener;
        // Read only once, here. A request built before VolleyHelper.appContext is set keeps a null
        // context, and getHeaders then puts a null package name.
        this.context = VolleyHelper.appContext;
        bodyContentType = "application/json";
    }

    @Override public void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * A null body is sent as zero bytes. getBytes uses the platform default charset.
     */
    @Override public byte[] getBody() {
        String output = body;
        if (output == null) {
            output = "";
        }
        return output.getBytes();
    }

    @Override public String getBodyContentType() {
        String output = bodyContentType;
        if (output != null) {
            return output;
        }
        return "application/json";
    }

    /**
     * Appends every params entry as key=value, with no separator between entries, in HashMap
     * iteration order. With the default empty map the key equals Volley's own.
     */
    @Override public String getCacheKey() {
        StringBuilder cacheKey = new StringBuilder(super.getCacheKey());
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                cacheKey.append(entry.getKey());
                cacheKey.append("=");
                cacheKey.append(entry.getValue());
            }
        }
        return cacheKey.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        // equals(Collections.emptyMap()) holds for any empty map, so a caller's empty map is also
        // swapped for a fresh HashMap. A non-empty caller map is written into directly.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        // These entries overwrite any caller header of the same name on each call.
        headers.put("device_platform", "Android");
        headers.put("device_os_version", Build.VERSION.RELEASE);
        String domain = null;
        if (context != null) {
            domain = context.getApplicationContext().getPackageName();
        }
        headers.put("project_package_name", domain);
        headers.put("device_application_version", String.valueOf(Utils.getAppVersion(context)));
        headers.put("Accept", "application/json");
        return headers;
    }

    /**
     * Status codes 200 and 427 both give a parsed success. A 401 with an expired token, a 440 and
     * every other outcome become ApiError values. Example: status 440 with user id 7 gives
     * ApiError(440, message, "7").
     */
    @Override public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header. HttpHeaderParser falls back to
            // ISO-8859-1 when none is given.
            String json =
                new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // This first pass reads only the status fields. The full response class is parsed only
            // for the success codes.
            ApiResponseStatus responseStatus =
                gson.fromJson(json, ApiResponseStatus.class);
            if (responseStatus != null && responseStatus.getCode() == 200) {
                T data = gson.fromJson(json, responseType);
                // Built from the HTTP cache headers and may be null, in which case nothing is
                // cached.
                Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                if (shouldCache() && cacheEntry != null) {
                    System.currentTimeMillis();
                }
                return Response.success(data, cacheEntry);
            } else if (responseStatus != null
                && responseStatus.getCode() == 427) {
                T data = gson.fromJson(json, responseType);
                Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                if (shouldCache() && cacheEntry != null) {
                    System.currentTimeMillis();
                }
                return Response.success(data, cacheEntry);
            } else if (responseStatus != null
                && responseStatus.getCode() == 401
                && responseStatus.isTokenExpire()) {

                ConfigResponse sessionExpiredResponse =
                    gson.fromJson(json, ConfigResponse.class);
                if (sessionExpiredResponse != null
                    && sessionExpiredResponse.getResponse() != null
                    && sessionExpiredResponse.getResponse().getSessionToken() != null) {
                    String sessionToken = sessionExpiredResponse.getResponse().getSessionToken();
                    // HTTP_UNAUTHORIZED is 401. The session token from the body, or an empty
                    // string when absent, travels as the error's third argument.
                    return Response.error(new ApiError(HttpURLConnection.HTTP_UNAUTHORIZED,
                        "Application is unable to communicate with server", sessionToken));
                } else {
                    return Response.error(new ApiError(HttpURLConnection.HTTP_UNAUTHORIZED,
                        "Application is unable to communicate with server", ""));
                }
            } else if (responseStatus != null
                && responseStatus.getCode() == 440) {
                ConfigResponse clearSessionResponse =

                    gson.fromJson(json, ConfigResponse.class);
                if (clearSessionResponse != null
                    && clearSessionResponse.getResponse() != null
                    && clearSessionResponse.getResponse().getUserId() != null) {
                    // getUserId was checked for null above, so this unboxing cannot throw.
                    int userId = clearSessionResponse.getResponse().getUserId();

                    String userIdText = String.valueOf(userId);
                    return Response.error(new ApiError(440,
                        responseStatus.getMessage(), userIdText));
                }

                // Without a user id, the 440 error keeps the server's code and message with an
                // empty third argument.
                return Response.error(new ApiError(responseStatus.getCode(),
                    responseStatus.getMessage(), ""));
            } else {
                // Reached for any other code or a missing status. A response whose type is "user"
                // becomes a 427 error carrying the user id text.
                ConfigResponse clearSessionResponse =
                    gson.fromJson(json, ConfigResponse.class);
                if (clearSessionResponse != null && clearSessionResponse.getResponse() != null
                    && clearSessionResponse.getResponse().getType() != null
                    && clearSessionResponse.getResponse().getType().equals("user")) {

                    // A missing user id gives the 427 error with an empty cause.
                    Integer userId = clearSessionResponse.getResponse().getUserId();

                    String userIdText = userId != null ? String.valueOf(userId) : "";

                    return Response.error(new ApiError(427,
                        responseStatus != null ? responseStatus.getMessage() : "", userIdText));
                }

                // Fallback error. A null status gives code 0 and an empty message.
                return Response.error(new ApiError(
                    responseStatus != null ? responseStatus.getCode() : 0,
                    responseStatus != null ? responseStatus.getMessage() : "", ""));
            }
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name from the headers ends up here.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException jsonSyntax) {
            Response.error(new ApiError(HttpURLConnection.HTTP_CREATED,
                "Application is unable to communicate with server", ""));
            // Malformed JSON and any other failure are reported as a ParseError that wraps the
            // cause.
            return Response.error(new ParseError(jsonSyntax));
        } catch (Throwable er) {
            Response.error(new ApiError(HttpURLConnection.HTTP_CREATED,
                "Application is unable to communicate with server", ""));
            return Response.error(new ParseError(er));
        }
    }
}
