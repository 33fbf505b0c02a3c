// Stand-in for the Play Billing client (com.android.billingclient), whose store service can't run
// here: it connects at once, knows two products from its own catalogue and answers every purchase
// unpaid. Only a test's own call to setOwnedForTest marks a product owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The stand-in's catalogue: product id, type, formatted price. */
    private static final String[][] CATALOGUE = {
            {"removeads", ProductType.INAPP, "€2.49"},
            {"premium_monthly", ProductType.SUBS, "€0.99"},
    };

    private static volatile Set<String> owned = new HashSet<>();

    /** For tests only: the given products (and no others) count as owned from now on. */
    public static void setOwnedForTest(String... productIds) {
        owned = new HashSet<>(Arrays.asList(productIds));
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Connects at once on the calling thread and always reports OK, whereas the real client binds
     * to the Play service and reports later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            for (String[] entry : CATALOGUE) {
                if (ready && entry[0].equals(product.productId) && entry[1].equals(product.productType)) {
                    found.add(new ProductDetails(entry[0], entry[1], entry[2]));
                }
            }
        }
        responseListener.onProductDetailsResponse(result(), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (String[] entry : CATALOGUE) {
            if (ready && entry[1].equals(params.productType) && owned.contains(entry[0])) {
                purchases.add(new Purchase(entry[0]));
            }
        }
        responseListener.onQueryPurchasesResponse(result(), purchases);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(result());
    }

    /** The flow opens and ends unpaid: the listener hears USER_CANCELED and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result();
        }
        String productId = params.productDetailsParams.get(0).productDetails.getProductId();
        // The listener runs before this method returns and no purchase screen opens, whereas the
        // real client answers only after the user leaves the purchase screen.
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                productId + ": purchase not paid (billing stand-in)"), null);
        return result();
    }
}
