/*
 * Shows the game's own house ads as one shared adapter, with one layout per game position. show
 * routes by position to the pause, pass-level, custom or exit task, and any other position goes to
 * the custom ad. showAdDefault is the only path to the start task. The start, pause, pass-level
 * and custom paths first need an activity and a positive PluginConfig setting for their position;
 * each then stores the listener and posts a task to the UI thread. Those tasks inflate through
 * inflateAd and hand off to an AdMob interstitial when the layout is empty.
 */
package com.h.a.z.u.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.h.facade.Facade;
import com.h.facade.SOMaster;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.TimerManager;

import org.json.JSONObject;

public class GameAd extends AbsAndroidAd
{
	private static final GameAd instance;
	/**
	 * Stays -1 until StartAdTask registers its timeout. The pause, pass-level and custom paths,
	 * the tasks, and the close and timeout handlers all remove the listener under this id.
	 */
	short timerId = -1;//用于定时器的唯一id
	/**
	 * 设置布局中控件及相应的动作，并显示布局
	 * @param parent  布局的parent
	 * @param target  要显示的控件即布局里面的content view
	 * @param waitId  等待控件的id
	 * @param listener 事件回调
	 */
	void showLayout(RelativeLayout parent, View target,int waitId, IAdListener listener)
	{
		// Overwrites the owner's listener, which inflateAd reads on later inflations.
		this.listener = listener;
		View waiting = parent.findViewById(waitId);
		target.setVisibility(View.VISIBLE);
		// waiting comes from findViewById unchecked, so parent must contain a view with waitId.
		waiting.setVisibility(View.GONE);
		
		if(listener != null)
		{
			listener.onAdShow();
		}
	}
	private void showStartAd(IAdListener listener)
	{
		
		// A setting of zero or less turns this ad off; without an activity nothing can be
		// inflated.
		if(this.activity == null || PluginConfig.getSetting(PluginConfig.SETTING_IDX.START_AD) <=0)
		{
			return;
		}
		this.listener = listener;
		
		activity.runOnUiThread(new StartAdTask(this,listener));
		
	}
	
	boolean hasContent(RelativeLayout parent)
	{
		// For start, pause, pass-level and custom, false sends the position to the AdMob
		// interstitial; ExitAdTask instead tries another layout.
		return parent != null && parent.getChildCount()>0;
	}
	private void showCustomAd(IAdListener listener)
	{
		if(this.activity==null || PluginConfig.getSetting(PluginConfig.SETTING_IDX.CUSTOM_AD) <=0)
		{
			return;
		}
		TimerManager.removeEventListener(timerId);
		
		this.listener = listener;
		
		activity.runOnUiThread(new CustomAdTask(this,listener));
	}
	
	
	private void showPauseAd(IAdListener listener)
	{
		if(this.activity==null || PluginConfig.getSetting(PluginConfig.SETTING_IDX.PAUSE_AD) <=0)
		{
			return;
		}
		
		this.listener = listener;
		
		//clear last timer
		TimerManager.removeEventListener(timerId);
		
		activity.runOnUiThread(new PauseAdTask(this,listener));
	}
	
	private void showPassLevelAd(IAdListener listener)
	{
		if(this.activity==null || PluginConfig.getSetting(PluginConfig.SETTING_IDX.PASSLEVEL_AD) <=0)
		{
			return;
		}
		
		this.listener = listener;
		
		//clear last timer
		TimerManager.removeEventListener(timerId);
		
		activity.runOnUiThread(new PassLevelAdTask(this,listener));
	}
	
	
	private GameAd()
	{
	}
	static
	{
		instance = new GameAd();
	}
	
	
	public static GameAd getInstance()
	{
		return instance;
	}
	
	RelativeLayout inflateAd(int resId,int waitId,final IAd.AD_POS pos)
	{
		// The layout's root must be a FrameLayout, or the cast throws.
		FrameLayout group = (FrameLayout) activity.getLayoutInflater().inflate(resId, null);
		
		
		// The group is handed to SOMaster's prepare by reflection, along with the wait id, the
		// position number, the screen orientation and the Facade class. Its result, cast to
		// RelativeLayout, is what hasContent checks.
		RelativeLayout parent = (RelativeLayout)SOMaster.invoke(activity,
				"prepare", new Class[]{Context.class,FrameLayout.class,int.class,int.class,int.class,Class.class},  new Object[]{activity,group,waitId,pos.getPos(),CommonUtil.getScreenOrientation(activity),Facade.class});
		// Fires on every inflation, before the caller knows whether the layout has content.
		if(listener != null)
		{
			listener.onAdShow();
		}
		return parent;
	}
	
	
	@Override
	public void init(Activity activity, JSONObject pluginConfig,
			IAdListener listener) {
		super.init(activity, pluginConfig, listener);
	}
	
	public void showExitAd(boolean exit,IAdListener listener)
	{
		this.listener = listener;
		// Unlike the other paths, this one checks neither activity nor a setting, so activity must
		// be non-null here.
		activity.runOnUiThread(new ExitAdTask(this,exit,listener));
	}

	@Override
	public void show(boolean show,IAdListener listener, Object... args)	{
		// A hide request does nothing.
		if(!show)
		{
			return;
		}
		
		IAd.AD_POS pos=null;
		
		// With no args this is GAME_START, which falls to default and shows the custom ad.
		// The start ad is reached only through showAdDefault.
		if(args.length>0)
		{
			// args[0] must be an AD_POS; any other type throws ClassCastException, and it does so
			// outside the try.
			pos = (IAd.AD_POS)args[0];
			
			
		} else {
			pos = IAd.AD_POS.GAME_START;
		}
		
		// The caller's listener is wrapped on each call; the tasks and the owner only see the
		// wrapper.
		MyAdTrackingListener trackingListener = new MyAdTrackingListener(this,pos,listener);
		
		try
		{
			
			switch(pos)
			{
			case GAME_PAUSE:
				showPauseAd(trackingListener);
				break;
			case GAME_PASSLEVEL:
				showPassLevelAd(trackingListener);
				break;
			case GAME_CUSTOM:
				showCustomAd(trackingListener);
				break;
			case GAME_EXIT:
				
				 // show passes false, so this path first tries the a_r_ad_quit layout.
				 showExitAd(false,trackingListener);
				
				break;
			default:
				showCustomAd(trackingListener);
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/** The house ad for a position. */
	public void showAtPos(boolean show, IAdListener listener, IAd.AD_POS pos) {
		show(show, listener, pos);
	}

	/** The full house ad, the one shown at start. */
	public void showFullAtPos(boolean show, IAdListener listener, IAd.AD_POS pos) {
		showAdDefault(show, listener, pos);
	}

	public void showAdDefault(boolean show,IAdListener listener, Object... args) {
		// A hide request is ignored.
		if(!show)
		{
			return;
		}
		
		IAd.AD_POS pos=null;
		
		if(args.length>0)
		{
			// Same cast rule as in show: a non-AD_POS argument throws before the try.
			pos = (IAd.AD_POS)args[0];
		} else {
			pos = IAd.AD_POS.GAME_START;
		}
		
	
		// pos reaches only this wrapper, because showStartAd shows the GAME_START layout whatever
		// position is given.
		MyAdEventListener eventListener = new MyAdEventListener(this, pos, listener);
		
		try
		{
			showStartAd(eventListener);
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
