package com.h.a.z.u.ads;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

	final AdmobBannerAd owner;

	/** Set by cancel, so a tick already posted to the UI thread is dropped. */
	volatile boolean cancelled = false;

	RefreshTask(AdmobBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public boolean cancel() {
		cancelled = true;
		return super.cancel();
	}

	@Override
	public void run() {
		// Runs on the timer thread and posts view work to the UI thread; it is skipped when there
		// is no activity.
		if (owner.activity != null)
			owner.activity.runOnUiThread(new RefreshRunnable(this));

	}

}
