// Stand-in for Play Billing's shared results: the answers the stand-in store and the connection code give.
package unnamed;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = new BillingResult(-2, "Feature is not supported.");
    public static final BillingResult SERVICE_UNAVAILABLE = new BillingResult(2, "Billing service unavailable on device.");
    public static final BillingResult ITEM_UNAVAILABLE = new BillingResult(4, "This item can't be bought here: the store is a stand-in that takes no payment.");
    public static final BillingResult ALREADY_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult CLOSED = new BillingResult(5, "Client was already closed and can't be reused.");
    public static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "Item is not owned by the user.");
}
