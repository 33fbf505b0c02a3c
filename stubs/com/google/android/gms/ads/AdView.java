// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the SDK: only the members
// this project's code calls, written from those callers.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view; its ad counts as loaded at once and draws nothing. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
