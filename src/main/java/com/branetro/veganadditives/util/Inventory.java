package com.branetro.veganadditives.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases the user owns, by product id (sku). */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    // the owned purchase of this product, or null
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
