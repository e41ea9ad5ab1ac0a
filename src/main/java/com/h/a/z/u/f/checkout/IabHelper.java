package com.h.a.z.u.f.checkout;

import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingStore;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the billing store. Async calls run one at a time on a worker thread and answer on the
 * main thread.
 */
class IabHelper {

    interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    interface QueryInventoryListener {
        void onQueryFinished(IabResult result, Inventory inventory);
    }

    interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    interface ConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List purchases, List results);
    }

    interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "iab");
        thread.setDaemon(true);
        return thread;
    });

    /** The store lives in this process, so setup answers at once. */
    void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new IabResult(0, "Setup successful."));
    }

    void queryInventoryAsync(QueryInventoryListener listener) {
        worker.execute(new InventoryRefreshTask(this, false, null, listener, handler));
    }

    /** Blocking; the store keeps no item details, so both arguments are unused. */
    Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws IabException {
        Inventory inventory = new Inventory();
        for (BillingStore.Receipt receipt : BillingStore.owned()) {
            inventory.addPurchase(purchase(receipt));
        }
        return inventory;
    }

    void consumeAsync(Purchase purchase, ConsumeListener listener) {
        worker.execute(new ConsumeTask(this, Collections.singletonList(purchase), listener, handler, null));
    }

    /** Blocking; fails when the store owns nothing with the purchase's token. */
    void consume(Purchase purchase) throws IabException {
        if (!BillingStore.consume(purchase.getToken())) {
            throw new IabException(new IabResult(IabResult.ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku()));
        }
    }

    /** The store is this app's alone, so the package name selects nothing. */
    void consumeToken(String packageName, String token) {
        BillingStore.consume(token);
    }

    /** Called by each task when its store work is done; the single worker holds nothing to free. */
    void endAsync() {
    }

    /** The buyer answers on the worker; the result comes back on the main thread. */
    void launchPurchaseFlow(final String sku, final PurchaseFinishedListener listener, final String payload) {
        worker.execute(() -> {
            BillingStore.Receipt receipt = BillingStore.buy(sku, payload);
            final IabResult result = receipt == null ? new IabResult(IabResult.USER_CANCELED, "User canceled.")
                    : new IabResult(0, "Purchase successful.");
            final Purchase purchase = receipt == null ? null : purchase(receipt);
            handler.post(() -> listener.onPurchaseFinished(result, purchase));
        });
    }

    /** Stops the worker and drops answers not yet delivered. */
    void dispose() {
        worker.shutdown();
        handler.removeCallbacksAndMessages(null);
    }

    static Purchase purchase(BillingStore.Receipt receipt) {
        return new Purchase(receipt.sku, receipt.purchaseTime, receipt.token, receipt.payload);
    }
}
