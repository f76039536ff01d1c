// Stand-in for Play Billing's in-app message result receiver: hands the response code to the listener.
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class BillingFlowCallback extends ResultReceiver {
    private final InAppMessageResponseListener listener;

    public BillingFlowCallback(Handler handler, InAppMessageResponseListener listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        listener.a(resultCode);
    }
}
