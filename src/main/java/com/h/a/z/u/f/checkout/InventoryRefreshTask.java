/*
 * Runs a blocking inventory query on the thread that runs it. An IabException becomes the failure
 * result with a null inventory. The helper's async operation is then ended, and the result and
 * inventory are posted through the handler to the listener.
 */
package com.h.a.z.u.f.checkout;

import android.os.Handler;

import java.util.List;

class InventoryRefreshTask implements Runnable {
    final boolean fetchDetails;
    final List skus;
    final IabHelper.QueryInventoryListener listener;
    final Handler handler;
    final IabHelper helper;

    InventoryRefreshTask(IabHelper helper, boolean fetchDetails, List skus, IabHelper.QueryInventoryListener listener, Handler handler) {
        this.helper = helper;
        this.fetchDetails = fetchDetails;
        this.skus = skus;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Assumed successful, and replaced only when the query throws; in that case the inventory
        // stays null.
        IabResult result = new IabResult(0, "Inventory refresh successful.");

        Inventory inventory = null;
        try {
            inventory = helper.queryInventory(fetchDetails, skus);
        } catch (IabException e) {
            result = e.getResult();
        }

        // Reached on success and on IabException alike, before the listener is posted.
        helper.endAsync();

        if (listener != null){
            handler.post(new InventoryResultTask(this, result, inventory));
        }
    }
}
