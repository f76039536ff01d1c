// Stand-in for the AdMob SDK: the status MobileAds.initialize hands over (no adapters).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
