package com.h.a.z.u.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.h.a.z.u.free.IFreeResultListener;
import com.h.a.z.u.u.PluginUtils;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

import org.json.JSONObject;

/**
 * Shared singleton: InterstitialAdManager stores it in two adapter slots, so init and lifecycle
 * calls can reach it twice in one pass. The state guards in onPause and onResume keep AdColony
 * from being paused or resumed twice.
 */
public final class AdColonyAdapter extends AbsAndroidAd implements AdColonyAdAvailabilityListener, AdColonyAdListener {
	/** Singleton */
	private static final AdColonyAdapter instance = new AdColonyAdapter();
	
	/**
	 * AdColony app id
	 */
	private static String appId = null;
	
	/**
	 * Configuration of ad area in AdColony
	 */
	private static String zoneId = null;
	
	/** Set while a free-coin video plays; its end is not reported to the listener. */
	private boolean freeCoinShow = false;
	
	/**
	 * Single instance
	 */
	private AdColonyAdapter() {
		
	}
	
	/**
	 * 得到应用的完整版本号
	 */
    private static String getAppVersion(Context context) {
        // Falls back to "1.0" if the package lookup fails.
        String result = "1.0";
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
	
	/**
	 * 初始化配置
	 */
	private void configure(Activity activity) {
		// appId is static and becomes non-null after the first call, so AdColony is configured
		// once per process. Later attach or init calls with a different config do not change appId
		// or zoneId.
		if (appId == null) {
			appId = config.optString("adcolony_appid", "");
			zoneId = config.optString("adcolony_zone", "");
			
			ready = false;
			AdColony.configure(activity, "version:" + getAppVersion(activity) + "," + "store:google", appId, zoneId);
			AdColony.addAdAvailabilityListener(this);
			AdColony.forceMobileCache();
		}
	}
	
	/**
	 * Facades to get instance
	 * 
	 * @return Instance of this
	 */
	public static AdColonyAdapter getInstance() {
		return instance;
	}
	

	@Override
	public void attach(Activity activity, JSONObject config) {
		super.attach(activity, config);
		
		configure(activity);
	}
	
	
	@Override
	public void init(Activity activity, JSONObject config, IAdListener listener) {
		super.init(activity, config, listener);
		
		configure(activity);
	}
	
	@Override
	public void payPendingReward(IFreeResultListener listener) {		
		// The superclass sets state to 3, so an onResume right after this is skipped; resuming
		// AdColony here covers that case.
		super.payPendingReward(listener);
		AdColony.resume(activity);
	}
	/**
	 * 显示视频广告
	 */
	@Override
	public void show(boolean show, IAdListener listener, Object... args) {
		super.show(show, listener, args);
		
		if (ready) {
			freeCoinShow = false;
			// onAdShow is reported as soon as show() is called, not when the video actually
			// starts.
			new AdColonyVideoAd(zoneId).withListener(this).show();
			
			if (listener != null)
				listener.onAdShow();
		} else {			
			PluginUtils.println("AdColonyVideo is not ready to show!");
		}
		
	}
	

	@Override
	public void onPause() {
		// Only acts on a change of state, so repeated pause calls reach AdColony once.
		if(state != 5){
			super.onPause();
			AdColony.pause();
		}
	}
	
	@Override
	public void onResume() {
		if(state != 3){
			super.onResume();	
			AdColony.resume(activity);
		}
	}
	
	@Override
	public void showForReward(){
		if (ready) {
			freeCoinShow = true;
			new AdColonyVideoAd(zoneId).withListener(this).show();
			// Picks the reward after the video is requested; payPendingReward pays it out later.
			computeReward();
		} else {
			
			PluginUtils.println("AdColonyVideo is not ready to show!");
		}
	}


	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		if (!freeCoinShow && listener != null)
			listener.onAdHide();
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		
		ready = true;
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
		// ready follows AdColony's availability callback, so it can drop back to false after a
		// show.
		this.ready = available;
	}
}
