// Stand-in for Play Billing's BillingResult: a response code and its debug message.
package unnamed;

public class BillingResult {
    /**
     * The response code (0 OK, -1 service disconnected, 2 service unavailable, 4 item unavailable, ...).
     */
    public final int a;
    /**
     * The debug message.
     */
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
