/*
 * Builds the exit dialog on the UI thread for GameAd. With exit true it inflates a_r_ad_quit_ad
 * directly. With exit false it tries a_r_ad_quit and falls back to a_r_ad_quit_ad when that comes
 * back empty. It then attaches the quit, close and rate handlers, reveals the quit button through
 * showLayout and runs a BannerAdLoader. Any exception is printed and the rest of the setup is
 * skipped.
 */
package com.h.a.z.u.ads;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.h.a.z.u.u.TimerManager;

class ExitAdTask implements Runnable {
	final GameAd owner;
	final boolean exit;
	final IAdListener listener;
	
	ExitAdTask(GameAd owner,boolean exit,IAdListener listener)
	{
		this.owner = owner;
		this.exit = exit;
		this.listener = listener;
	}
	@SuppressLint("NewApi")
	@Override
	public void run() {
		try
		{
			// Any timer listener registered under the owner's timerId is cancelled first.
			TimerManager.removeEventListener(owner.timerId);
			
			Resources res = owner.activity.getResources();
			String pkg = owner.activity.getPackageName();
			RelativeLayout parentLayoutView = null;
			// Ends up true whenever a_r_ad_quit_ad is shown, whether exit asked for it or it is
			// the fallback; BannerAdLoader receives this value.
			boolean isDefaultAd = exit;
			
			
			if(exit)
			{
				// Initialize the quit ad view
				int layoutId = res.getIdentifier("a_r_ad_quit_ad", "layout", pkg);
				
				// Passes -1 as the waiting view id, whereas the other branch passes
				// a_r_ad_image_view.
				parentLayoutView = owner.inflateAd(layoutId,-1,IAd.AD_POS.GAME_EXIT);
			} else {
				// Initialize the quit ad view
				int layoutId = res.getIdentifier("a_r_ad_quit", "layout", pkg);
				int waitingViewId = res.getIdentifier("a_r_ad_image_view", "id", pkg);
				
				
				parentLayoutView = owner.inflateAd(layoutId,waitingViewId,IAd.AD_POS.GAME_EXIT);
			}
			
			
			// Each inflateAd call and the later showLayout call onAdShow, so the fallback path
			// notifies the listener three times.
			if(!owner.hasContent(parentLayoutView))
			{
				int layoutId = res.getIdentifier("a_r_ad_quit_ad", "layout", pkg);
				
				parentLayoutView = owner.inflateAd(layoutId,-1,IAd.AD_POS.GAME_EXIT);
				isDefaultAd = true;
			}
			
			int quitButtonId = res.getIdentifier("a_r_ad_quit_button", "id", pkg);
            // findViewById results are used without null checks, so the layout must contain the
            // quit, close and rate button ids; a missing one throws into the catch.
            final View quitButton = parentLayoutView.findViewById(quitButtonId);
            quitButton.setOnClickListener(new ExitAdListener(this,parentLayoutView));
            
            
            int closeButtonId = res.getIdentifier("a_r_ad_close_button", "id", pkg);
			   
			   View closeButton = parentLayoutView.findViewById(closeButtonId);
		 
		        closeButton.setOnClickListener(new HideAdListener(this,parentLayoutView));
		   

		        
		        View rateBtn = parentLayoutView.findViewById(res.getIdentifier("a_r_ad_rate_button", "id", pkg));
				// An existing click listener on the rate button is kept. hasOnClickListeners needs
				// API level 15, hence the NewApi suppression.
				if(!rateBtn.hasOnClickListeners())
				{
					rateBtn.setOnClickListener(new RateAdListener(this,parentLayoutView));
				}
				
				
				// showLayout makes the quit button visible, hides a_r_ad_waiting and calls
				// onAdShow again.
				owner.showLayout(parentLayoutView, quitButton, res.getIdentifier("a_r_ad_waiting", "id", pkg),listener);
				
	            	// This task already runs on the UI thread, so runOnUiThread runs the loader at
	            	// once rather than queuing it.
	            	owner.activity.runOnUiThread(new BannerAdLoader(this,isDefaultAd,parentLayoutView,res,pkg));
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
}
