/*
 * Click handler for the "more" image placed by BannerAdLoader; each click opens the more-games
 * screen through the Facade.
 */
package com.h.a.z.u.ads;

import android.view.View;

import com.h.facade.Facade;

class MoreGameClickListener implements android.view.View.OnClickListener {
	final BannerAdLoader parent;
	
	MoreGameClickListener(BannerAdLoader parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Facade.Instance().showMoreGame();
	}

}
