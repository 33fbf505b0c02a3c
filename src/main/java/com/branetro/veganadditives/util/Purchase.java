package com.branetro.veganadditives.util;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;

/** An owned product, as the billing client reported it. */
public class Purchase {
    private final String sku;
    private final com.android.billingclient.api.Purchase purchase;
    private final BillingClient client;

    Purchase(String sku, com.android.billingclient.api.Purchase purchase, BillingClient client) {
        this.sku = sku;
        this.purchase = purchase;
        this.client = client;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Tells the store that the app has handled the purchase (acknowledges it; the store refunds
     * purchases left unacknowledged). The product stays owned.
     */
    public void consume() {
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
    }
}
