// Stand-in for the Google Mobile Ads SDK's initialisation status (see ../MobileAds.java); nothing
// reads it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
