/*
 * Runs on the UI thread to connect a BillingManager to the billing service. It marks the
 * connection as requested, shows a progress dialog when reconnecting, and creates the manager's
 * client lazily on first use. It then reports through a ConnectionCallback in one of four ways: OK
 * when the connection is already valid, ALREADY_CONNECTING when state a is 1, or CLOSED when it is
 * 3. Otherwise it sets a to 1 and tries to bind. A successful bind returns without a result here,
 * because the BillingServiceConnection given the callback takes over. A failed bind resets a to 0
 * and reports SERVICE_UNAVAILABLE.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.List;
import java.util.Objects;

public class StartConnectionRunnable implements Runnable {
    public final ConnectOnUiRunnable connectOnUi;

    public StartConnectionRunnable(final ConnectOnUiRunnable connectOnUi) {
        this.connectOnUi = connectOnUi;
    }

    @Override
    public void run() {
        BillingManager billingManager = connectOnUi.billingManager;
        boolean reconnect = connectOnUi.reconnect;
        BillingManager.BillingStatus requestType = connectOnUi.requestType;
        // This stays 1 when the first resolved service has no serviceInfo, since no branch below
        // changes it then.
        int errorCode = 1;
        billingManager.connectionRequested = true;
        if (reconnect) {
            billingManager.showProgressDialog();
        }
        // A client is created only once per manager and only while the context is alive;
        // otherwise the existing client is reused.
        if (billingManager.billingClient == null && BillingManager.isContextAlive(billingManager.context)) {
            Context context = billingManager.context;
            Dependencies dependencies = new Dependencies();
            ServiceCallbacks serviceCallbacks = new ServiceCallbacks(billingManager);
            // A null context stops the client from being created with an IllegalArgumentException.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            billingManager.billingClient = new BillingClientImpl(dependencies, context, serviceCallbacks, null);
        }
        BillingClient billingClient = billingManager.billingClient;
        ConnectionCallback connectionCallback = new ConnectionCallback(billingManager, reconnect, requestType);
        // This assumes the manager's client is always a BillingClientImpl; any other type throws
        // ClassCastException here.
        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
        if (billingClientImpl.b()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClientImpl.f.logEvent(Utils.createEvent(6));
            connectionCallback.onResult(BillingResults.OK);
        } else if (billingClientImpl.a == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            EventLogger eventLogger = billingClientImpl.f;
            BillingResult billingResult = BillingResults.ALREADY_CONNECTING;
            eventLogger.log(Utils.createErrorEvent(37, 6, billingResult));
            connectionCallback.onResult(billingResult);
        } else if (billingClientImpl.a == 3) {
            zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            EventLogger eventLogger2 = billingClientImpl.f;
            BillingResult billingResult2 = BillingResults.CLOSED;
            eventLogger2.log(Utils.createErrorEvent(38, 6, billingResult2));
            connectionCallback.onResult(billingResult2);
        } else {
            // Setting the state to 1 first makes an overlapping call take the ALREADY_CONNECTING
            // branch instead of binding a second time.
            billingClientImpl.a = 1;
            BroadcastManager broadcastManager = billingClientImpl.d;
            Objects.requireNonNull(broadcastManager);
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            ReceiverRegistry receiverRegistry = broadcastManager.registry;
            Context context2 = broadcastManager.context;
            // The registered flag makes the receiver register only once per registry, so repeated
            // connects add no duplicate receivers.
            if (!receiverRegistry.registered) {
                context2.registerReceiver(receiverRegistry.holder.receiver, filter);
                receiverRegistry.registered = true;
            }
            zzb.zzi("BillingClient", "Starting in-app billing setup.");
            billingClientImpl.h = new BillingServiceConnection(billingClientImpl, connectionCallback);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> queryIntentServices = billingClientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                // Only the first resolved service is considered.
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    // A service from any other package gives error code 40.
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                        // Returning here leaves the callback to the connection object, which was
                        // stored in h before binding.
                        if (billingClientImpl.e.bindService(intent2, billingClientImpl.h, 1)) {
                            zzb.zzi("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                        errorCode = 39;
                    } else {
                        zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    }
                }
            } else {
                // No matching service gives error code 41. A refused bind gives 39.
                errorCode = 41;
            }
            // Resetting to 0 lets a later call retry, instead of every later call getting
            // ALREADY_CONNECTING.
            billingClientImpl.a = 0;
            zzb.zzi("BillingClient", "Billing service unavailable on device.");
            EventLogger eventLogger3 = billingClientImpl.f;
            BillingResult billingResult3 = BillingResults.SERVICE_UNAVAILABLE;
            eventLogger3.log(Utils.createErrorEvent(errorCode, 6, billingResult3));
            connectionCallback.onResult(billingResult3);
        }
    }
}
