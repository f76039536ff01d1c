package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Listener for permission request errors of the portfolio editor. Errors are ignored.
 */
public class PermissionErrorListener implements PermissionRequestErrorListener {
    public PermissionErrorListener(PortfolioEditFragment fragment) {
    }

    /**
     * A failed request shows nothing and reports nothing back from here.
     */
    @Override
    public void onError(DexterError error) {

    }
}
