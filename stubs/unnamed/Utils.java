// Stand-in for Play Billing's log-event builder: the text of a connection event for EventLogger.
package unnamed;

public final class Utils {

    public static String createEvent(int eventType) {
        return "event " + eventType;
    }

    /**
     * A failed step: the reason, the operation and the store's answer.
     */
    public static String createErrorEvent(int reason, int operation, BillingResult billingResult) {
        return "error " + reason + " in operation " + operation + ": " + billingResult.a + " " + billingResult.b;
    }
}
