/*
 * Handles a click on an ad. The ad must have an id and a URL longer than one character. If so, its
 * URL opens through the host's activity, a long toast appears when no app can open it, and action
 * 7 is recorded for the ad id.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

public class AdClickHandler implements AdClickListener {

    public final AdsBaseFragment host;

    public AdClickHandler(AdsBaseFragment host) {
        this.host = host;
    }

    @Override
    public void onAdClick(AdvertiseItem advertise) {
        if (advertise.getAdsId() != null && advertise.getUrl() != null && advertise.getUrl().length() > 1) {
            try {
                ActivityUtil.openUrl(host.baseActivity, advertise.getUrl());
            } catch (ActivityNotFoundException activityNotFoundException) {
                Toast.makeText(host.baseActivity, ProviderStringIds.err_no_app_found, Toast.LENGTH_LONG).show();
            }
            AdConfigManager.getInstance().recordAction(advertise.getAdsId(), 7, true);
        }

    }
}
