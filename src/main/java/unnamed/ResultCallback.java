/*
 * Callback interface with one method, onResult, which takes an ApiResult.
 */
package unnamed;

public interface ResultCallback {
    void onResult(ApiResult result);
}
