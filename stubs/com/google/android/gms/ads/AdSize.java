// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the SDK: only the members
// this project's code calls, written from those callers.
package com.google.android.gms.ads;

/** A banner size; the stand-in's banners draw nothing, whatever their size. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
