/*
 * Click handler that opens an ad's URL from the host fragment's activity and shows a long toast
 * when no app can open it. It then records action 7 for the ad id, even if opening failed. Ads
 * with a null id, or a URL shorter than two characters, are ignored.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

public class AppsAdClickHandler implements AdClickListener {
    public final AdsAppsFragment host;

    public AppsAdClickHandler(AdsAppsFragment fragment) {
        host = fragment;
    }

    @Override
    public void onAdClick(AdvertiseItem item) {
        if (item.getAdsId() != null && item.getUrl() != null && item.getUrl().length() > 1) {
            try {
                ActivityUtil.openUrl(host.activity, item.getUrl());
            } catch (ActivityNotFoundException appEx) {
                Toast.makeText(host.activity, ProviderStringIds.err_no_app_found, Toast.LENGTH_LONG).show();
            }
            AdConfigManager.getInstance().recordAction(item.getAdsId(), 7, true);
        }
    }
}
