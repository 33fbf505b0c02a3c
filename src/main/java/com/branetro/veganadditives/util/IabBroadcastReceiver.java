/*
 * A thin bridge from a broadcast to a callback: onReceive ignores the context and intent and only
 * calls receiveBroadcast, so registering for the right action is left to whoever creates the
 * receiver.
 */
package com.branetro.veganadditives.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Passes the store's "purchases updated" broadcast on to its listener. */
public class IabBroadcastReceiver extends BroadcastReceiver {
    public interface IabBroadcastListener {
        void receiveBroadcast();
    }

    private final IabBroadcastListener listener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.receiveBroadcast();
    }
}
