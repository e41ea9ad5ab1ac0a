/*
 * Runs on the UI thread and hides the banner; the refresh timer keeps running.
 */
package com.h.a.z.u.ads;

class CloseClickRunnable implements Runnable {

	final CloseClickListener clickListener;

	CloseClickRunnable(CloseClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.owner.show(false);
	}

}
