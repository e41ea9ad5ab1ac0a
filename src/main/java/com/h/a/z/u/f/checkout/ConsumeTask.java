/*
 * Consumes a list of purchases one after another on the thread that runs it, keeping one result
 * per purchase in input order. It then ends the helper's async operation and posts the same
 * results list through the handler to whichever of the single and multi listeners are set.
 */
package com.h.a.z.u.f.checkout;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ConsumeTask implements Runnable {
    final List purchases;
    final IabHelper.ConsumeListener consumeListener;
    final Handler handler;
    final IabHelper.ConsumeMultiFinishedListener multiListener;
    final IabHelper helper;

    ConsumeTask(IabHelper helper, List purchases, IabHelper.ConsumeListener consumeListener, Handler handler, IabHelper.ConsumeMultiFinishedListener multiListener){
        this.helper = helper;
        this.purchases = purchases;
        this.consumeListener = consumeListener;
        this.handler = handler;
        this.multiListener = multiListener;
    }

    @Override
    public void run() {
        // Holds one entry per purchase in input order, whether that consume succeeded or failed.
        List results = new ArrayList();

        for (Iterator iterator = purchases.iterator(); iterator.hasNext(); ) {
            Purchase purchase = (Purchase) iterator.next();
            try {
                helper.consume(purchase);
                // Code 0 marks success, the same code InventoryRefreshTask uses for its success
                // result.
                results.add(new IabResult(0, "Successful consume of sku " + purchase.getSku()));
            } catch (IabException ex) {
                // A failed consume records the exception's result and the loop moves on to the
                // next purchase.
                results.add(ex.getResult() );
            }
        }

        // Runs after the whole loop and before any listener is posted.
        helper.endAsync();

        if (consumeListener != null) {
            // Both listeners, when set, get the same results list through separate posts to the
            // handler.
            handler.post(new ConsumeResultTask(this, results));
        }

        if (multiListener != null) {
            handler.post(new ConsumeMultiResultTask(this, results));
        }
    }
}
