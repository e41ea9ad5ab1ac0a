package com.h.a.z.u.f.checkout;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases at the time of a query, by sku.
 */
class Inventory {
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
