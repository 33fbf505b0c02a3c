package com.branetro.veganadditives.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/** Banner rows of MainActivity's list: one that fails to load stays an empty row. */
public class BannerAdListener extends AdListener {
    public BannerAdListener(MainActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("Ads", "Banner failed to load: " + errorCode);
    }
}
