/*
 * A Dexter permission-request error listener: the constructor ignores the activity it is given,
 * and onError does nothing with the error.
 */
package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.NEWBusinessCardMainActivity;

public class BusinessCardPermissionErrorListener implements PermissionRequestErrorListener {
    public BusinessCardPermissionErrorListener(NEWBusinessCardMainActivity newBusinessCardMainActivity) {
    }

    @Override
    public void onError(DexterError error) {

    }
}
