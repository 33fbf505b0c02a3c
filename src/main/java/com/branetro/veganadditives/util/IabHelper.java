/*
 * Wraps a BillingClient behind callback interfaces. startSetup must run first, because it creates
 * the client that queryInventoryAsync and launchPurchaseFlow use. Those two claim a single
 * asyncOperation slot through flagStartAsync and free it in their callbacks, so a second call
 * while one is running throws IabAsyncInProgressException. A purchase keeps its listener in
 * purchaseListener until the client's purchase update, or a failed lookup or launch, ends it
 * through finishPurchase. Results come back as IabResult, and owned products as this package's
 * Purchase and Inventory types.
 */
package com.branetro.veganadditives.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

/**
 * In-app billing for the older screens, on the Play Billing client: setup, the owned purchases
 * (inventory) and the purchase flow of one-time products. One operation runs at a time.
 */
public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    // the billing client's response code for a product it does not sell
    private static final int ITEM_UNAVAILABLE = 4;

    private final Context context;
    private BillingClient client;
    private boolean debugLogging;
    private String asyncOperation;
    private OnIabPurchaseFinishedListener purchaseListener;
    /**
     * Stays -1 until the first purchase flow sets it. Nothing resets it afterwards, so later
     * activity results with the same code still match.
     */
    private int purchaseRequestCode = -1;

    // The billing client checks the purchases' signatures itself, so the app's public key is not used.
    public IabHelper(Context context, String base64PublicKey) {
        // Only the application context is kept, so the helper does not hold on to the activity
        // that created it.
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    private void logDebug(String message) {
        if (debugLogging) Log.d("IabHelper", message);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Every purchase update from this client goes to onPurchasesUpdated, including updates
        // that did not come from launchPurchaseFlow.
        client = BillingClient.newBuilder(context).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                logDebug("Setup finished: " + result.getResponseCode());
                // Success and failure both reach the listener, and callers tell them apart through
                // IabResult.isSuccess().
                listener.onIabSetupFinished(new IabResult(result.getResponseCode(), result.getDebugMessage()));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged; nothing here reconnects.
                logDebug("Billing service disconnected.");
            }
        });
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        // There is one slot for all operations: while a query is running a purchase launch throws,
        // and the reverse.
        if (asyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start " + operation + " while " + asyncOperation + " is in progress.");
        }
        asyncOperation = operation;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("queryInventory");
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, purchases) -> {
                    // The slot is freed before the listener runs, so the listener can start the
                    // next operation itself.
                    asyncOperation = null;
                    Inventory inventory = new Inventory();
                    for (com.android.billingclient.api.Purchase purchase : purchases) {
                        // Pending purchases are left out, so a product that is paid for but not
                        // yet completed reads as not owned. A purchase covering several products
                        // adds one entry per product id.
                        if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                            for (String sku : purchase.getProducts()) inventory.addPurchase(new Purchase(sku, purchase, client));
                        }
                    }
                    listener.onQueryInventoryFinished(new IabResult(result.getResponseCode(), result.getDebugMessage()), inventory);
                });
    }

    // The billing client has no developer payload any more, so extraData is not sent.
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        purchaseListener = listener;
        purchaseRequestCode = requestCode;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku).setProductType(BillingClient.ProductType.INAPP).build();
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (result, details) -> {
                    // The lookup found nothing for this id, so the flow ends with response 4 and a
                    // null purchase, which also frees the slot.
                    if (details.isEmpty()) {
                        finishPurchase(new IabResult(ITEM_UNAVAILABLE, sku + " is not for sale"), null);
                        return;
                    }
                    BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details.get(0)).build())).build();
                    BillingResult launched = client.launchBillingFlow(activity, params);
                    // A launch that fails at once goes through the same path as a finished
                    // purchase, with no purchase list, so the listener still gets exactly one
                    // result.
                    if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) onPurchasesUpdated(launched, null);
                });
    }

    // The billing client reports the purchase to onPurchasesUpdated: an activity result with the
    // purchase's request code is billing's and needs nothing more.
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == purchaseRequestCode;
    }

    private void onPurchasesUpdated(BillingResult result, List<com.android.billingclient.api.Purchase> purchases) {
        logDebug("Purchase finished: " + result.getResponseCode());
        // With no flow waiting, for example after finishPurchase has already run, the update is
        // only logged.
        if (purchaseListener == null) return; // not from a flow of this helper
        // Only the first purchase and its first product id are reported; a null or empty list
        // reports a null purchase.
        com.android.billingclient.api.Purchase purchase = purchases == null || purchases.isEmpty() ? null : purchases.get(0);
        finishPurchase(new IabResult(result.getResponseCode(), result.getDebugMessage()),
                purchase == null ? null : new Purchase(purchase.getProducts().get(0), purchase, client));
    }

    private void finishPurchase(IabResult result, Purchase purchase) {
        // The listener is read and cleared, and the slot freed, before the call. This lets the
        // callback start another operation, and a second update for the same flow then stops at
        // the null check in onPurchasesUpdated.
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        asyncOperation = null;
        listener.onIabPurchaseFinished(result, purchase);
    }

    public void dispose() {
        // Afterwards the client is null, so startSetup must run again before any further query or
        // purchase.
        if (client != null) client.endConnection();
        client = null;
    }
}
