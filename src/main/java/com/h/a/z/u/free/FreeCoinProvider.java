package com.h.a.z.u.free;

/**
 * An ad that pays free coins: show2 shows it for a reward, setListener pays a pending reward.
 */
public interface FreeCoinProvider {
	boolean isReady();

	void show2();

	void setListener(IFreeResultListener listener);

	void setData(String data);
}
