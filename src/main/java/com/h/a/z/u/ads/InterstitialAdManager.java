/*
 * Singleton that picks and shows an interstitial ad for a game moment. init fills a four-slot
 * adapter table (AdMob, Chartboost, and the AdColony singleton in both remaining slots),
 * initializes each one and sends them onStart. showAtPos reads the configured mode for the
 * position and either handles it in house with adIndex set to -1, or picks a slot that show then
 * forwards to with a wrapping listener. Lifecycle callbacks and release fan out to every non-null
 * slot.
 */
package com.h.a.z.u.ads;

import android.app.Activity;
import android.content.Intent;

import com.h.facade.AdActivity;
import com.h.facade.Facade;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.solo.SoloHelper;
import com.h.a.z.u.u.PluginUtils;

import java.util.Random;

import org.json.JSONObject;

/**
 * 类名:InterstitialManager 插屏广告调度
 */
public class InterstitialAdManager extends AbsAndroidAd {

	/** the instance */
	private static final InterstitialAdManager instance = new InterstitialAdManager();

	/** map of adapters */
	static final AdAdapter[] adapters = new AdAdapter[4];

	/** current choosen ad index */
	int adIndex;

	/** private constructor */
	private InterstitialAdManager() {

	}

	/**
	 * get the instance
	 * 
	 * @return The instance
	 */
	public static InterstitialAdManager getInstance() {
		return instance;
	}

	/**
	 * Init the adapters
	 * 
	 * @param activity
	 *            Context
	 * @param config
	 *            The configuration
	 * @param listener
	 *            Listener
	 */
	@Override
	public void init(Activity activity, JSONObject config, IAdListener listener) {
		super.init(activity, config, listener);

		// adapters is a static final array, so this is true on each call and adapters from an
		// earlier init are released first; on the first call the slots are still null and are
		// skipped.
		if (isAdapterReady()) {
			release();
		}

		/** instantiation */
		adapters[0] = AdmobInterstitialAd.getInstance();
		adapters[1] = ChartboostAd.getInstance();
		adapters[2] = AdColonyAdapter.getInstance();
		adapters[3] = AdColonyAdapter.getInstance();

		/** initialization */
		for (AdAdapter adapter : adapters) {
			if (adapter != null) {
				adapter.init(activity, config, listener);
			} else {
				PluginUtils.println("The type of 3 ad has now instantiation!");
			}
		}

		// Fans out onStart to the adapters just initialized.
		onStart();
	}

	/**
	 * 在指定广告位显示插屏广告
	 * 
	 * @param usrListener
	 *            监听器
	 * @param pos
	 *            指定广告位
	 */
	public void showAtPos(boolean show, IAdListener usrListener, IAd.AD_POS pos) {
		IAd.INTERSTITIAL_MODE adMode;
		// Positions other than the five game moments, such as the screen corners, use the start-ad
		// setting.
		switch(pos) {
		case GAME_START:
			adMode = IAd.INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(PluginConfig.SETTING_IDX.START_AD));
			break;
		case GAME_PAUSE:
			adMode = IAd.INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(PluginConfig.SETTING_IDX.PAUSE_AD));
			break;
		case GAME_PASSLEVEL:
			adMode = IAd.INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(PluginConfig.SETTING_IDX.PASSLEVEL_AD));
			break;
		case GAME_CUSTOM:
			adMode = IAd.INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(PluginConfig.SETTING_IDX.CUSTOM_AD));
			break;
		case GAME_EXIT:
			adMode = IAd.INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(PluginConfig.SETTING_IDX.EXIT_AD));
			break;
		default:
			adMode = IAd.INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(PluginConfig.SETTING_IDX.START_AD));			
		}
		
		switch (adMode) {
		// Modes that set adIndex to -1 skip the adapter show at the end; MY, MYAD_FULL, WEBVIEW,
		// MESSAGEBOX, HL_FRONT and SOLO_AD do their own display.
		case DISABLE:
			this.adIndex = -1;
			break;
		case MY:
			GameAd.getInstance().showAtPos(true, usrListener, pos);
			this.adIndex = -1;
			break;
		case MYAD_FULL:
			GameAd.getInstance().showFullAtPos(true, usrListener, pos);
			this.adIndex = -1;
			
			break;
		case WEBVIEW:
			Facade.Instance().showInWebView(PluginConfig.HLAD_URL);
			Facade.Instance().trackEvent(pos.toString(), PluginConfig.HLAD_URL, 0L);
			this.adIndex = -1;
			break;
		case MESSAGEBOX:
			if(activity != null)activity.runOnUiThread(new MoreAppsDialog(this, usrListener));	// must running on Main UI thread		
			this.adIndex = -1;
			break;
		case HL_FRONT:
			if(activity != null)activity.startActivityForResult(new Intent(activity, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 1);
			this.adIndex = -1;
			break;
		case SOLO_AD:
			SoloHelper.gotoGooglePlay(new SoloAdListener(this));
			this.adIndex = -1;
			break;	
		case ADMOB:
			this.adIndex = 0;
			break;
		case CHARTBOOST:
			this.adIndex = 1;
			break;	
		case ADCOLONY_VIDEO:
			this.adIndex = 2;
			break;
		case CHARTBOOST_VIDEO:
			this.adIndex = 3;
			break;
		case ADMOB_RECT:
			this.adIndex = -1;
			break;
		case RANDOM:
		default:
			// The seeded value modulo 4 picks a slot, e.g. 53427 gives 3; a slot that is not ready
			// falls back to slot 0, which is not checked.
			this.adIndex = new Random(System.currentTimeMillis()).nextInt(100000) % 4;			
			if(!adapters[adIndex].isAdapterReady()){
				adIndex = 0;
			}
		}
		
		// The exit position also shows a GameAd ad whatever the mode, so an AdMob or Chartboost
		// exit shows both.
		if (pos == IAd.AD_POS.GAME_EXIT) {
			if (adMode == IAd.INTERSTITIAL_MODE.ADMOB_RECT) {
				GameAd.getInstance().showExitAd(true, null);
			} else {
				GameAd.getInstance().showAtPos(true, usrListener, pos);
			}
		}	
		// The wrapper gets the position and slot index along with the caller's listener.
		if (adIndex >= 0)
			show(show, new TrackingAdListener(this, pos, adIndex, usrListener));
	}

	@Override
	public void show(boolean show, IAdListener listener, Object... args) {
		// Uses the adIndex from the last showAtPos call. It starts at 0, so calling show before
		// any showAtPos goes to slot 0.
		if (adIndex >= 0) {
			
			super.show(show, listener);

			// super.show only stores the listener; the chosen adapter does the actual display.
			adapters[adIndex].show(show, listener);
		}
	}

	/**
	 * Ready if the adapter map exists
	 * 
	 * @return Ready state
	 */
	@Override
	public boolean isAdapterReady() {
		return adapters != null;
	}

	/** Release the adapters */
	@Override
	public void release() {
		// Slots 2 and 3 hold the same AdColony adapter, so it is released, and gets each lifecycle
		// call below, twice per pass.
		for (AdAdapter adapter : adapters) {
			if (adapter != null) {
				adapter.release();
			}
		}
	}

	/** Call adapters onDestroy */
	@Override
	public void onDestroy() {
		PluginUtils.println("Interstitial onDestroy");
		for (AdAdapter adapter : adapters) {
			if (adapter != null) {
				adapter.onDestroy();
			}
		}
	}

	/** pause */
	@Override
	public void onPause() {
		PluginUtils.println("Interstitial onPause");
		for (AdAdapter adapter : adapters) {
			if (adapter != null) {
				adapter.onPause();
			}
		}
	}

	/** resume */
	@Override
	public void onResume() {
		PluginUtils.println("Interstitial onResume");
		for (AdAdapter adapter : adapters) {
			if (adapter != null) {
				adapter.onResume();
			}
		}
	}

	/** start */
	@Override
	public void onStart() {
		PluginUtils.println("Interstitial onStart");
		for (AdAdapter adapter : adapters) {
			if (adapter != null) {
				adapter.onStart();
			}
		}
	}

	/** stop */
	@Override
	public void onStop() {
		PluginUtils.println("Interstitial onStop");
		for (AdAdapter adapter : adapters) {
			if (adapter != null) {
				adapter.onStop();
			}
		}
	}

}
