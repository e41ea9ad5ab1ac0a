package com.h.a.z.u.free;

/**
 * Hears how many free coins a provider paid out.
 */
public interface IFreeResultListener {
	void onResult(int coins);
}
