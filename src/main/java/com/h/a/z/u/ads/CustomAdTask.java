/*
 * Runs on the UI thread to show GameAd's custom house ad. It inflates the a_r_ad_custom layout
 * through the owner. If the result has no children, the custom-ad setting is switched to AdMob
 * interstitial mode and the facade is asked for an interstitial at GAME_CUSTOM; otherwise the
 * close button is wired.
 */
package com.h.a.z.u.ads;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.h.facade.Facade;
import com.h.a.z.u.df.PluginConfig;

class CustomAdTask implements Runnable {
	final GameAd owner;
	final IAdListener listener;
	
	CustomAdTask(GameAd owner,IAdListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}
	@Override
	public void run() {
		Resources res = owner.activity.getResources();
		String pkg = owner.activity.getPackageName();
		
		int customAdLayoutId = res.getIdentifier("a_r_ad_custom", "layout", pkg);
        int imageViewId = res.getIdentifier("a_r_ad_image_view", "id", pkg);
		
        // inflateAd notifies the owner's listener with onAdShow before this checks for content, so
        // the fallback path still reports a show.
        RelativeLayout customView = owner.inflateAd(customAdLayoutId,imageViewId,IAd.AD_POS.GAME_CUSTOM);
        
        if(!owner.hasContent(customView))
		{
			PluginConfig.setSetting(PluginConfig.SETTING_IDX.CUSTOM_AD, IAd.INTERSTITIAL_MODE.ADMOB);
			
			Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL,IAd.AD_POS.GAME_CUSTOM);
		} else {
			 // Set up the custom ad's close button
			int closeButtonId = res.getIdentifier("a_r_ad_close_button", "id", pkg);
				 
			 // No null check here: a layout that has content must contain a_r_ad_close_button.
			 View closeBtn = customView.findViewById(closeButtonId);
			 
	         closeBtn.setOnClickListener(new CustomAdClickListener(this,customView));
		}
	}
}
