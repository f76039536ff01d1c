/*
 * Holds two request maps keyed by RequestKey. getRequests returns otherRequests for notification
 * requests and requests for all others.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RequestStore {

    public final Map<RequestKey, Request<?>> requests = new HashMap<RequestKey, Request<?>>();
    public final Map<RequestKey, Request<?>> otherRequests = new HashMap<RequestKey, Request<?>>();

    public final Map<RequestKey, Request<?>> getRequests(boolean isNotificationRequest) {
        return isNotificationRequest ? otherRequests : requests;
    }

}
