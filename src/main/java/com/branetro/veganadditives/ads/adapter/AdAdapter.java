/*
 * ListView adapter that passes rows through from a wrapped BaseAdapter and inserts banner ad rows
 * at computed positions. Each position goes through adIndex, which tells a banner from a wrapped
 * row. A non-banner position goes through rowPosition, which subtracts the banners before it to
 * find the wrapped position. Both depend on adCount, which is recomputed from the wrapped row
 * count on every call. Banner views are created and loaded lazily, cached by index and reused.
 * pause, resume and destroy pass the host's lifecycle on to the banners created so far.
 */
package com.branetro.veganadditives.ads.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branetro.veganadditives.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts banner rows among its rows: the first at list position
 * firstAdPosition, then one every repeatInterval positions, at most maxAds, each after at least
 * one row of the wrapped adapter. Banner rows are not clickable.
 */
public class AdAdapter extends BaseAdapter {
    private final Context context;
    private final BaseAdapter wrapped;
    private final int firstAdPosition;
    private final int repeatInterval;
    private final int maxAds;
    private final AdSize adSize;
    private final AdListener adListener;
    private final List<AdView> adViews = new ArrayList<>();

    private AdAdapter(Builder builder) {
        context = builder.context;
        wrapped = builder.wrapped;
        firstAdPosition = builder.firstAdPosition;
        repeatInterval = builder.repeatInterval;
        maxAds = builder.maxAds;
        adSize = builder.adSize;
        adListener = builder.adListener;
        // a filtered or changed list changes this one too
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    // number of banners among the wrapped adapter's rows: banner k follows firstAdPosition + k * (repeatInterval - 1) rows
    private int adCount() {
        int rows = wrapped.getCount();
        int ads = 0;
        while (ads < maxAds && firstAdPosition + ads * (repeatInterval - 1) <= rows) ads++;
        return ads;
    }

    // the banner index at this list position, or -1 for a row of the wrapped adapter
    private int adIndex(int position) {
        // k is the banner that would sit at this position. The checks reject positions before the
        // first banner, positions between banners, and a k at or past adCount. In the example,
        // position 8 gives k 1, a banner, while position 9 leaves remainder 1 and gives -1.
        int k = (position - firstAdPosition) / repeatInterval;
        return position >= firstAdPosition && (position - firstAdPosition) % repeatInterval == 0 && k < adCount() ? k : -1;
    }

    // the wrapped adapter's position of a row that is no banner
    private int rowPosition(int position) {
        // Subtracts the banners at or before this position, capped at adCount for rows after the
        // last banner. In the example, position 9 maps to 9 - min(2, 6/5+1) = 7, and position 11
        // maps to 9, the last wrapped row.
        return position < firstAdPosition ? position
                : position - Math.min(adCount(), (position - firstAdPosition) / repeatInterval + 1);
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + adCount();
    }

    @Override
    public Object getItem(int position) {
        int ad = adIndex(position);
        return ad >= 0 ? adView(ad) : wrapped.getItem(rowPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // Banner k gets id -1-k, so banner ids are negative and differ from one another.
        return adIndex(position) >= 0 ? -1 - adIndex(position) : wrapped.getItemId(rowPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        // All banners share one extra view type, numbered wrapped.getViewTypeCount(), which is the
        // first number the wrapped types do not use.
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return adIndex(position) >= 0 ? wrapped.getViewTypeCount() : wrapped.getItemViewType(rowPosition(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // This is false because banner rows are disabled, which makes the ListView ask isEnabled
        // for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return adIndex(position) < 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int ad = adIndex(position);
        // Banners ignore convertView and return their cached view, so each banner keeps the ad it
        // has loaded.
        return ad >= 0 ? adView(ad) : wrapped.getView(rowPosition(position), convertView, parent);
    }

    private AdView adView(int index) {
        // Creates every missing banner up to the index, in order, and each one loads its ad once,
        // so a banner's position in the list of views equals its banner index.
        while (adViews.size() <= index) {
            AdView view = new AdView(context);
            view.setAdSize(adSize);
            view.setAdUnitId(context.getString(R.string.legacy_banner_ad_unit_id));
            view.setAdListener(adListener);
            view.loadAd(new AdRequest.Builder().build());
            adViews.add(view);
        }
        return adViews.get(index);
    }

    public void pause() {
        // These lifecycle calls reach only the banners already created by adView.
        for (AdView view : adViews) view.pause();
    }

    public void resume() {
        for (AdView view : adViews) view.resume();
    }

    public void destroy() {
        for (AdView view : adViews) view.destroy();
    }

    public static class Builder {
        private final Context context;
        private BaseAdapter wrapped;
        private int firstAdPosition;
        private int repeatInterval;
        private int maxAds;
        private AdSize adSize;
        private AdListener adListener;

        /**
         * The constructor is package-private, so outside code gets a builder through
         * AdAdapter.builder.
         */
        Builder(Context context) {
            this.context = context;
        }

        public void setFirstAdPosition(int position) {
            firstAdPosition = position;
        }

        public void setRepeatInterval(int interval) {
            repeatInterval = interval;
        }

        public void setMaxAds(int max) {
            maxAds = max;
        }

        /**
         * The wrapped adapter must be set before build, because the AdAdapter constructor
         * registers an observer on it.
         */
        public void setWrappedAdapter(BaseAdapter adapter) {
            wrapped = adapter;
        }

        public void setAdSize(AdSize size) {
            adSize = size;
        }

        public void setAdListener(AdListener listener) {
            adListener = listener;
        }

        public AdAdapter build() {
            return new AdAdapter(this);
        }
    }
}
