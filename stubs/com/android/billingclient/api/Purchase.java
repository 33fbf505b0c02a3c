// Stand-in for the Play Billing client's Purchase (see BillingClient.java): made only for a
// product a test marked owned.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return productId + "-token";
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
