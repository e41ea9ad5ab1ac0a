/*
 * Receives Chartboost SDK callbacks for interstitials, the more-apps page and rewarded videos, and
 * logs each one. Only interstitial events affect the game: click, dismiss and load failure reach
 * the owner's listener unless the owner's clickRequired flag is set, and in that mode display
 * events show a prompt to click. Every should callback returns true, so the SDK is not stopped
 * from requesting or showing anything. Failures for more apps, rewarded video and click recording
 * also show a short toast on the owner's activity.
 */
package com.h.a.z.u.ads;

import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.h.a.z.u.u.CommonUtil;

class ChartboostListener extends ChartboostDelegate
{
	/**
	 * The adapter whose clickRequired flag, listener and activity these callbacks read; it is
	 * fixed at construction.
	 */
	final ChartboostAd owner;
	
	ChartboostListener(ChartboostAd owner)
	{
		this.owner = owner;
	}
    
	@Override
	public void didCacheInterstitial(String location) {
		Log.i("Chartboost", "INTERSTITIAL '" + location + "' CACHED");
		
	}

	@Override
	public void didCacheMoreApps(String location) {
		 Log.i("Chartboost","DID CACHE MORE APPS: " + (location == null ? "null" : location));
		
	}
	
	@Override
	public void didCacheRewardedVideo(String location)
	{
	    Log.i("Chartboost", String.format("DID CACHE REWARDED VIDEO: '%s'", location != null ? location : "null"));
	}


	@Override
	public void didClickInterstitial(String location) {
		Log.i("Chartboost", "DID CLICK INTERSTITIAL '" + location + "'");
		
		// After show, clickRequired is false, so a click calls onAdClick(location). After
		// showForReward it is true and the game hears nothing. A null listener is skipped in
		// either case.
		if(!this.owner.clickRequired && this.owner.listener != null)
		{
			this.owner.listener.onAdClick(location);	
		}
	}

	@Override
	public void didClickMoreApps(String location) {
		Log.i("Chartboost", "DID CLICK MORE APPS: " + (location == null ? "null" : location));
		
	}
	
	@Override
	public void didClickRewardedVideo(String location)
	{
	    Log.i("Chartboost", String.format("DID CLICK REWARDED VIDEO '%s'",  location != null ? location : "null"));

	}

	@Override
	public void didCloseInterstitial(String location) {
		 Log.i("Chartboost", "INSTERSTITIAL '" + location + "' CLOSED");		
	}

	@Override
	public void didCloseMoreApps(String location) {
		Log.i("Chartboost", "DID CLOSE MORE APPS: " + (location == null ? "null" : location));
		
	}
	
	@Override
	public void didCloseRewardedVideo(String location)
	{
	    Log.i("Chartboost", String.format("DID CLOSE REWARDED VIDEO '%s'",  location != null ? location : "null"));
	}
	
	@Override
	public void didCompleteRewardedVideo(String location, int reward)
	{
	    Log.i("Chartboost", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", location != null ? location : "null", reward));
	}

	@Override
	public void didDismissInterstitial(String location) {
        // The same location is cached again before the game is told about the close, so the next
        // show has an ad requested.
        Chartboost.cacheInterstitial(location);
        Log.i("Chartboost", "INTERSTITIAL '" + location + "' DISMISSED");
        
        // Same rule as clicks: onAdHide fires only outside reward mode and only when a listener is
        // set.
        if(!this.owner.clickRequired && this.owner.listener != null)
		{
			this.owner.listener.onAdHide(location);	
		}
		
	}

	@Override
	public void didDismissMoreApps(String location) {
		Log.i("Chartboost", "DID DISMISS MORE APPS " + (location == null ? "null" : location));
		
	}
	
	@Override
	public void didDismissRewardedVideo(String location)
	{
	    Log.i("Chartboost", String.format("DID DISMISS REWARDED VIDEO '%s'", location != null ? location : "null"));
	}


	@Override
	public void didDisplayInterstitial(String location) {
		  Log.i("Chartboost", "DID DISPLAY INTERSTITIAL: " + (location == null ? "null" : location));	
		  
		  // Only in reward mode; shouldDisplayInterstitial shows the same prompt too.
		  if(this.owner.clickRequired)
		  {
			  CommonUtil.Toast("Please click the AD and you will get the free coins.", true);
		  }
	}

	@Override
	public void didDisplayMoreApps(String location) {
		 Log.i("Chartboost","DID DISPLAY MORE APPS: " + (location == null ? "null" : location));
		
	}
	
	@Override
	public void didDisplayRewardedVideo(String location)
	{
	    Log.i("Chartboost", String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
	}


	@Override
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
         Log.i("Chartboost", "INTERSTITIAL '" + location + "' REQUEST FAILED");
         // The SDK error is passed on only outside reward mode, so a failed rewarded show produces
         // no game callback.
         if(!this.owner.clickRequired && this.owner.listener != null)
 		{
 			this.owner.listener.onAdFailed(location, error);	
 		}
	}

	@Override
	public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
		Log.i("Chartboost","DID FAIL TO LOAD MOREAPPS " + (location == null ? "null" : location) + " Error: " + error.name());
		// The owner's activity field is the toast's context; error.name() gives the enum
		// constant's name.
		Toast.makeText(this.owner.activity, "MORE APPS REQUEST FAILED - " + error.name(), Toast.LENGTH_SHORT).show();
		
	}
	
	@Override
	public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error)
	{
	    Log.i("Chartboost", String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location != null ? location : "null",  error.name()));
	    Toast.makeText(this.owner.activity, String.format("DID FAIL TO LOAD REWARDED VIDEO '%s' because %s", location, error.name()), Toast.LENGTH_SHORT).show();   
	}

	@Override
	public void didFailToRecordClick(String location, CBError.CBClickError error) {
		 Log.i("Chartboost", "DID FAILED TO RECORD CLICK " + (location != null ? location : "null") + ", error: " + error.name());
	     Toast.makeText(this.owner.activity, "FAILED TO RECORD CLICK " + (location == null ? "null" : location) + ", error: " + error.name(), Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public boolean shouldDisplayInterstitial(String location) {
		  // The return value lets Chartboost know whether you would like it to display the
        // interstitial for the user.
        Log.i("Chartboost", "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
        
        // In reward mode the prompt is shown whenever the SDK asks; the ad is displayed either
        // way, because true is returned.
        if(this.owner.clickRequired)
		{
			CommonUtil.Toast("Please click the AD and you will get the free coins.", true);	
		}
        return true;
	}

	@Override
	public boolean shouldDisplayMoreApps(String location) {
		 Log.i("Chartboost","SHOULD DISPLAY MORE APPS: " + (location == null ? "null" : location));

	        return true;
	}
	
	@Override
	public boolean shouldDisplayRewardedVideo(String location)
	{
	    Log.i("Chartboost", String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));

	    return true;
	}


	@Override
	public boolean shouldRequestInterstitial(String location) {
		// The return value lets Chartboost know whether or not you would like them to
        // request the interstitial for you.
        Log.i("Chartboost", "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");

        return true;
	}

	@Override
	public boolean shouldRequestMoreApps(String location) {
		 Log.i("Chartboost","SHOULD REQUEST MORE APPS: " + (location == null ? "null" : location));

	        // The return value lets Chartboost know whether or not you would like them to
	        // request the more apps page for you.
	        return true;
	        }
	
	
	@Override
	public void willDisplayVideo(String location) {
		Log.i("Chartboost", String.format("WILL DISPLAY VIDEO '%s", location));
	}	

}
