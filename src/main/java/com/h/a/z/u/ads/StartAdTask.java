/*
 * Shows the start house ad on the UI thread, with a_r_ad_image_feature as the waiting view. An
 * empty layout switches the start setting to AdMob interstitial mode and hands off to the facade.
 * Otherwise the close button is wired and a TimeoutCallback is registered. Its id is stored in
 * owner.timerId so the close listener and the callback can cancel it.
 */
package com.h.a.z.u.ads;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.h.facade.Facade;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.TimerManager;

class StartAdTask implements Runnable {
	final GameAd owner;
	final IAdListener listener;
	StartAdTask(GameAd owner,IAdListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}
	@Override
	public void run() {
		Resources res = owner.activity.getResources();
		String pkg = owner.activity.getPackageName();
		
		int layoutId = res.getIdentifier("a_r_ad_start", "layout", pkg);
        int waitId = res.getIdentifier("a_r_ad_image_feature", "id", pkg);
        
        RelativeLayout parent = owner.inflateAd(layoutId, waitId,IAd.AD_POS.GAME_START);
        
        // Cancelled before the content check, so a timeout from an earlier start ad cannot empty
        // this new layout.
        TimerManager.removeEventListener(owner.timerId);
        
		if(!owner.hasContent(parent))
		{
			PluginConfig.setSetting(PluginConfig.SETTING_IDX.START_AD, IAd.INTERSTITIAL_MODE.ADMOB);
			
			Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL,IAd.AD_POS.GAME_START);
		} else {
            
			 // Both the close listener and the later timeout remove this layout's views;
			 // feature_time falls back to 3600 when the config lacks it.
			 View closeButton = parent.findViewById(res.getIdentifier("a_r_ad_close_button", "id", pkg));
	         closeButton.setOnClickListener(new StartAdCloseListener(this,parent));
	            
	         // remove the ad again once the feature time has passed
	         owner.timerId =	TimerManager.addEventListener(	new TimeoutCallback(this,parent),owner.config.optInt("feature_time", 3600),(byte) 1,1,null);
		}
		
	}
}
