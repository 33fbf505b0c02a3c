/*
 * Handles the result of MainActivity's inventory query by reading and writing the fields and
 * methods of the activity it is given.
 */
package com.branetro.veganadditives.ui;

import com.branetro.veganadditives.util.IabHelper;
import com.branetro.veganadditives.util.IabResult;
import com.branetro.veganadditives.util.Inventory;

/** MainActivity's owned purchases: an owned "removeads" disables the ads, then the list loads. */
public class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
    private final MainActivity activity;

    public InventoryQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            activity.showError("Failed to query inventory: " + result);
        } else {
            activity.adsDisabled = inventory.getPurchase("removeads") != null;
        }
        // This also runs after a failure, so the list is always set up. In that case adsDisabled
        // keeps the value it had before.
        activity.setupList();
        activity.refreshOptionsMenu();
    }
}
