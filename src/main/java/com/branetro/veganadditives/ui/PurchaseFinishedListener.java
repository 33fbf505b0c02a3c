package com.branetro.veganadditives.ui;

import com.branetro.veganadditives.util.IabHelper;
import com.branetro.veganadditives.util.IabResult;
import com.branetro.veganadditives.util.Purchase;

/** The end of MainActivity's "remove ads" purchase: an error, or ads disabled once it is handled. */
public class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    private final MainActivity activity;

    public PurchaseFinishedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            activity.showError("Error purchasing: " + result);
        } else if (purchase.getSku().equals("removeads")) {
            activity.adsDisabled = activity.handlePurchase(purchase);
        }
    }
}
