/*
 * Base ad adapter holding the activity, config and listener from init or attach, the last
 * lifecycle callback as a state code, and a pending free-coin reward. computeReward stores a
 * scaled reward plus a random offset; payPendingReward pays the total minus that offset to the
 * result listener and clears both. Subclasses set the ready flag.
 */
package com.h.a.z.u.ads;

import android.app.Activity;

import com.h.facade.SOMaster;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.free.FreeCoinProvider;
import com.h.a.z.u.free.IFreeResultListener;

import java.util.Random;

import org.json.JSONObject;

/**
 * 广告common处理
 * 类名:AbsAndroidAd
 */
public class AbsAndroidAd implements AdAdapter, FreeCoinProvider {
	/** 主界面 */
	protected Activity activity;
	
	/** 广告参数 */
	protected JSONObject config;
	
	/** 广告监听 */
	protected IAdListener listener;
	
	/** 是否准备好 */
	protected boolean ready = false;
	
	/** 状态位 */
	protected byte state = 0;
	
	/** 奖励赠送的总数量 */
	protected int rewardAmount = 0;
	
	/** 奖励中附加的随机偏移量 */
	protected int rewardOffset = 0;
	
	/** 赠金的倍数 */
	protected float rewardMultiplier = 1.0f;
	
	@Override
	public void init(Activity activity, JSONObject config, IAdListener listener) {
		this.activity = activity;
		this.config = config;
		this.listener = listener;
	}
	
	
	/**
	 * Only a new activity replaces the config and drops a pending reward; re-attaching the same
	 * activity keeps both.
	 */
	public void attach(Activity activity, JSONObject config) {
		if (this.activity != activity) {
			this.activity = activity;
			this.config = config;
			this.rewardOffset = 0;
			this.rewardAmount = 0;
		}
	}


	@Override
	public void show(boolean show, IAdListener listener, Object... args) {
		this.listener = listener;
	}
	
	public void show(boolean show) {
		show(show, null);
	}
	
	
	@Override
	public boolean isReady() {
		return ready;
	}
	

	@Override
	public boolean isAdapterReady() {
		return ready;
	}


	@Override
	public String getName() {
		return "";
	}
	
	
	@Override
	public void showForReward(){
		
	}


	@Override
	public void release() {
		this.activity = null;
		this.config = null;
		this.listener = null;
	}

	@Override
	public void onDestroy() {
		release();
		// State codes written by this class: 2 start, 3 resume, 4 stop, 5 pause, 6 destroy.
		state = 6;
	}

	@Override
	public void onPause() {
		state = 5;
	}

	@Override
	public void onResume() {
		state = 3;
	}

	@Override
	public void onStart() {
		state = 2;
	}

	@Override
	public void onStop() {
		state = 4;
	}

	
	

	@Override
	public void payPendingReward(IFreeResultListener listener) {		
		state = 3;
		
		// Pays only a positive net amount, e.g. a total of 510 with an offset of 500 pays 10;
		// otherwise both values stay for a later call.
		if(listener != null && (this.rewardAmount - this.rewardOffset) > 0){
			listener.onResult(this.rewardAmount - this.rewardOffset);
			this.rewardOffset = 0;
			this.rewardAmount = 0;
		}
		
	}

	@Override
	public void setData(String data) {
	}
	
	/**
	 * 计算奖励: 按配置取总数, 乘以倍数, 再加上一个随机偏移量.
	 * @return 赠送奖励的总数量
	 */
	public int computeReward(){
		// Without an entry for the app id, the previous rewardAmount is returned unchanged.
		JSONObject cached = (JSONObject)SOMaster.invoke(activity, "cachedGameList", new Class[]{}, new Object[]{});
		String strKey = String.valueOf(PluginConfig.CONF_APPID);
		if(cached.has(strKey)){
			try {
				JSONObject appEntry = (JSONObject)cached.get(strKey);
				String rewardSpec = appEntry.optString("fg", "0");
				// The "fg" value is either one number or "min,max" in either order, and defaults
				// to 0.
				if(rewardSpec.indexOf(",") < 0){
					this.rewardAmount = Integer.parseInt(rewardSpec);
				}else{
					String[] values = rewardSpec.split(",", 2);
					int min = Integer.parseInt(values[0]);
					int max = Integer.parseInt(values[1]);
					// For "5,10" or "10,5", base 5 and range 5 give 5 to 9; equal bounds give
					// range 0, which nextInt rejects, so the catch zeroes the reward.
					int base = min > max ? max : min;
					int range = min > max ?  min - max : max - min;
					this.rewardAmount = new Random().nextInt(range) + base;
				}
				
				// Scaling before the offset is added keeps the payout exact; with multiplier 1.5,
				// 7 becomes 10 as the cast truncates.
				this.rewardAmount = (int) (this.rewardAmount * rewardMultiplier);
				// The returned total includes a random offset of 100 to 1000098. With an offset of
				// 500, 10 is returned as 510, and payPendingReward pays 510 − 500 = 10.
				this.rewardOffset = new Random().nextInt(999999) + 100;
				this.rewardAmount = this.rewardAmount + this.rewardOffset;
			} catch (Exception e) {
				e.printStackTrace();
				this.rewardAmount = 0;
				this.rewardOffset = 0;
			}
		}		
		return this.rewardAmount;
	}
	
}
