// Stand-in for the Google Mobile Ads SDK's LoadAdError (see MobileAds.java); ads always load here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(String message) {
        super(message);
    }
}
