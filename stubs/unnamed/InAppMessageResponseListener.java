// Stand-in for Play Billing's InAppMessageResponseListener: gets the response code of an in-app message request.
package unnamed;

public interface InAppMessageResponseListener {
    void a(int responseCode);
}
