package com.h.a.z.u.f.checkout;

/**
 * Hands an inventory query's outcome to its listener on the handler's thread.
 */
class InventoryResultTask implements Runnable {
    final InventoryRefreshTask task;
    final IabResult result;
    final Inventory inventory;

    InventoryResultTask(InventoryRefreshTask task, IabResult result, Inventory inventory) {
        this.task = task;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        task.listener.onQueryFinished(result, inventory);
    }
}
