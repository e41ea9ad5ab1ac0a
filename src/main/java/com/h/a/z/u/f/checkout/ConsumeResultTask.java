package com.h.a.z.u.f.checkout;

import java.util.List;

/**
 * Hands each purchase with its consume result, in order, to the single listener on the handler's
 * thread.
 */
class ConsumeResultTask implements Runnable {
    final ConsumeTask task;
    final List results;

    ConsumeResultTask(ConsumeTask task, List results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public void run() {
        for (int i = 0; i < task.purchases.size(); i++) {
            task.consumeListener.onConsumeFinished((Purchase) task.purchases.get(i), (IabResult) results.get(i));
        }
    }
}
