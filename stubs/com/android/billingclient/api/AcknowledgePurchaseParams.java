// Stand-in for the Play Billing client's acknowledgement parameters (see BillingClient.java).
package com.android.billingclient.api;

/**
 * Ignores the purchase token, unlike the real builder, which keeps it.
 */
public final class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
