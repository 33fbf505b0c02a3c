package com.branetro.veganadditives.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/** Loads MainActivity's next interstitial once the shown one is closed. */
public class InterstitialListener extends AdListener {
    private final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
