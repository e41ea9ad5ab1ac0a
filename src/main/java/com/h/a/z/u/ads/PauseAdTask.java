/*
 * Same flow as the pass-level task, using the same a_r_ad_continue layout, but with GAME_PAUSE,
 * the PAUSE_AD setting and a PauseAdClickListener on the continue button.
 */
package com.h.a.z.u.ads;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.h.facade.Facade;
import com.h.a.z.u.df.PluginConfig;

class PauseAdTask implements Runnable {
	final GameAd owner;
	final IAdListener listener;
	
	PauseAdTask(GameAd owner,IAdListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}
	@Override
	public void run() {
		
		Resources res = owner.activity.getResources();
		String pkg = owner.activity.getPackageName();
		int layoutId = res.getIdentifier("a_r_ad_continue", "layout", pkg);
        int waitId = res.getIdentifier("a_r_ad_image_view", "id", pkg);
        
        RelativeLayout parent = owner.inflateAd(layoutId,waitId,IAd.AD_POS.GAME_PAUSE);
        
		if(!owner.hasContent(parent))
		{
			// Only the pause setting changes; the pass-level setting, which uses the same layout,
			// is left alone.
			PluginConfig.setSetting(PluginConfig.SETTING_IDX.PAUSE_AD, IAd.INTERSTITIAL_MODE.ADMOB);
			
			Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL,IAd.AD_POS.GAME_PAUSE);
		} else {
			View continueButton = parent.findViewById(res.getIdentifier("a_r_ad_continue_button", "id", pkg));
	            
	         continueButton.setOnClickListener(new PauseAdClickListener(this,parent));
	         
	         owner.showLayout(parent, continueButton, res.getIdentifier("a_r_ad_waiting", "id", pkg),listener);
		}
	}
}
