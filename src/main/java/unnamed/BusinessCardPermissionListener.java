package unnamed;

import android.app.Activity;
import android.content.Context;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Home's one-time notification permission request (API 33+). The system keeps the answer; a
 * rationale request goes on to the system prompt. The arguments are not kept.
 */
public class BusinessCardPermissionListener implements MultiplePermissionsListener {
    public BusinessCardPermissionListener(Activity activity, Context context) {
    }

    /**
     * The outcome is not acted on here; the system keeps the choice and will not prompt again once
     * it is final.
     */
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Dexter waits for continue or cancel on the token. Continuing shows the system prompt
        // with no custom rationale.
        token.continuePermissionRequest();
    }
}
