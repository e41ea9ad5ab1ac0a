/*
 * Wraps the Chartboost SDK as one shared ad adapter that is also a free-coin provider. init starts
 * the SDK with the app id and signature from the plugin config and registers a ChartboostListener.
 * That listener reads clickRequired and the inherited listener to decide which SDK events reach
 * the game. show and showForReward both display the "Leaderboard" interstitial and differ in how
 * they set that flag; the lifecycle methods forward to the SDK while an activity is set.
 */
package com.h.a.z.u.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.h.a.z.u.free.FreeCoinProvider;

import org.json.JSONObject;

public class ChartboostAd extends AbsAndroidAd  implements FreeCoinProvider{
	/**
	 * Created eagerly in the static initializer, so getInstance returns this same object on every
	 * call.
	 */
	private final static ChartboostAd instance;
	
	static
	{
		instance = new ChartboostAd();
	}
	private ChartboostAd()
	{
		
	}
	
	/**
	 * One delegate per adapter, holding a back reference to it; it is registered with the SDK each
	 * time init's setup runs.
	 */
	private ChartboostDelegate delegate = new ChartboostListener(this);
	
	public static ChartboostAd getInstance()
	{
		return instance;
	}
	
	@Override
	public void init(Activity activity, JSONObject pluginConfig,
			IAdListener listener) {
		// Calling init again with the same activity does nothing, so startWithAppId and onCreate
		// run once per distinct activity; a different activity repeats the whole setup.
		if(this.activity != activity)
		{
			super.init(activity, pluginConfig, listener);
			
			// Missing keys become empty strings, which are passed to the SDK unchanged.
			String appId = pluginConfig.optString("chartboost_appid", "");
			String appSignature = pluginConfig.optString("chartboost_appsignatures", "");
			Chartboost.startWithAppId(activity, appId, appSignature);
			Chartboost.setLoggingLevel(CBLogging.Level.ALL);
			
			Chartboost.setDelegate(delegate);
			
			Chartboost.onCreate(activity);
			
			//Notify that this plugin is ready.
			ready = true;
		} 
	}
	/**
	 * Read by ChartboostListener. While it is true, click, dismiss and load-failure events are not
	 * forwarded to listener, and display events show a click prompt. show resets it and
	 * showForReward sets it.
	 */
	boolean clickRequired = false;
	@Override
	public void show(boolean show,IAdListener listener, Object... args)	{
		super.show(show,listener);
		// True shows the "Leaderboard" interstitial as an ordinary ad. False forwards a back
		// press to the SDK instead.
		if(show)
		{
			clickRequired = false;
			// The location is cached right before display; didDismissInterstitial caches it again
			// after each close.
			Chartboost.cacheInterstitial("Leaderboard");
			Chartboost.showInterstitial("Leaderboard");
		} else {
			Chartboost.onBackPressed();
		}
	}
	@Override
	public boolean isAdapterReady() {
		return ready;
	}
	
	
	@Override
	public String getName() {
		return "CHARTBOOST";
	}

	@Override
	public void onDestroy() {
		// Every lifecycle method follows the same pattern. Nothing happens while state equals the
		// checked value (6 here); otherwise the SDK is told only when an activity is set, and then
		// the inherited handler runs.
		if(this.state != 6)
		{
			
			if(this.activity != null)
			{
				Chartboost.onDestroy(this.activity);
			}
			super.onDestroy();
		}
	}

	@Override
	public void onPause() {
		if(this.state != 5)
		{
			if(this.activity != null)
			{
				Chartboost.onPause(this.activity);
			}
			super.onPause();
		}
	}

	@Override
	public void onResume() {
		if(this.state != 3)
		{
			if(this.activity != null)
			{
				Chartboost.onResume(this.activity);
			}
			super.onResume();
		}
	}

	@Override
	public void onStart() {
		if(this.state != 2)
		{
			if(this.activity != null)
			{
				Chartboost.onStart(this.activity);
			}
			super.onStart();
		}
	}

	@Override
	public void onStop() {
		if(this.state != 4 )
		{
			if(this.activity != null)
			{
				Chartboost.onStop(this.activity);
			}
			super.onStop();
		}
	}

	@Override
	public void showForReward() {
		// computeReward is inherited and runs before the flag is set; unlike show, no
		// cacheInterstitial call is made here.
		computeReward();
		// the user has to click this ad to earn the free coins
		clickRequired = true;
		Chartboost.showInterstitial("Leaderboard");
	}

	@Override
	public boolean isReady() {
		// Always true, unlike isAdapterReady, which reports whether init ran.
		return true;
	}

}
