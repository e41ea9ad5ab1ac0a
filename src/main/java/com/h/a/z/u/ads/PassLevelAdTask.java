/*
 * Shows the pass-level house ad on the UI thread for GameAd, using the a_r_ad_continue layout with
 * a_r_ad_image_view as the waiting view. An empty layout switches the pass-level setting to AdMob
 * interstitial mode and sends GAME_PASSLEVEL to the facade. Otherwise the continue button gets a
 * PassLevelAdClickListener and is made visible through showLayout.
 */
package com.h.a.z.u.ads;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.h.facade.Facade;
import com.h.a.z.u.df.PluginConfig;

class PassLevelAdTask implements Runnable {
	final GameAd owner;
	final IAdListener listener;
	
	PassLevelAdTask(GameAd owner,IAdListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}
	@Override
	public void run() {
		Resources res = owner.activity.getResources();
		String pkg = owner.activity.getPackageName();
		int layoutId = res.getIdentifier("a_r_ad_continue", "layout", pkg);
        int waitingViewId = res.getIdentifier("a_r_ad_image_view", "id", pkg);
        
        // inflateAd has already called onAdShow by the time content is checked, and showLayout
        // calls it again on the content path.
        RelativeLayout parent = owner.inflateAd(layoutId,waitingViewId, IAd.AD_POS.GAME_PASSLEVEL);
        
		if(!owner.hasContent(parent))
		{
			PluginConfig.setSetting(PluginConfig.SETTING_IDX.PASSLEVEL_AD, IAd.INTERSTITIAL_MODE.ADMOB);
			
			Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL,IAd.AD_POS.GAME_PASSLEVEL);
		} else {
			 int continueButtonId = res.getIdentifier("a_r_ad_continue_button", "id", pkg);
	            // No null check here: a layout with content must contain a_r_ad_continue_button.
	            final View continueButton = parent.findViewById(continueButtonId);
	            
	            continueButton.setOnClickListener(new PassLevelAdClickListener(this,parent));
	            
	            owner.showLayout(parent, continueButton, res.getIdentifier("a_r_ad_waiting", "id", pkg),listener);
		}
	}
}
