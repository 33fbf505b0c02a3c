// Stand-in for the Google Mobile Ads SDK's AdError (see MobileAds.java); the stand-in never fails.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
