package com.h.a.z.u.f.checkout;

import java.util.List;

/**
 * Hands all purchases and their consume results to the multi listener on the handler's thread.
 */
class ConsumeMultiResultTask implements Runnable {
    final ConsumeTask task;
    final List results;

    ConsumeMultiResultTask(ConsumeTask task, List results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public void run() {
        task.multiListener.onConsumeMultiFinished(task.purchases, results);
    }
}
