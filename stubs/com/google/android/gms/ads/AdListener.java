// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the SDK: only the members
// this project's code calls, written from those callers.
package com.google.android.gms.ads;

/** Told of an ad's events; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
