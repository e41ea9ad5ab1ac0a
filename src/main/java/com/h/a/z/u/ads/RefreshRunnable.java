/*
 * Carries one refresh tick onto the UI thread.
 */
package com.h.a.z.u.ads;

class RefreshRunnable implements Runnable {

	final RefreshTask task;

	RefreshRunnable(RefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		// Checked on the UI thread, so a tick posted just before cancel is dropped.
		if (!task.cancelled)
			task.owner.show(true);
	}

}
