// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the SDK: only the members
// this project's code calls (the old InterstitialAd API), written from those callers.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that loads at once; show() draws nothing and closes it at once. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
