package com.h.a.z.u.ads;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

	final AdmobBannerAd owner;

	RefreshTask(AdmobBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the timer thread and posts view work to the UI thread; it is skipped when there
		// is no activity.
		if (owner.activity != null)
			owner.activity.runOnUiThread(new RefreshRunnable(this));

	}

}
