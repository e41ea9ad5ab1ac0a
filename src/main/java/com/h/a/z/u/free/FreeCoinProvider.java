package com.h.a.z.u.free;

/**
 * An ad that pays free coins: showForReward shows it for a reward, payPendingReward pays a
 * pending reward.
 */
public interface FreeCoinProvider {
	boolean isReady();

	void showForReward();

	void payPendingReward(IFreeResultListener listener);

	void setData(String data);
}
