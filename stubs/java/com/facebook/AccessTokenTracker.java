/* Stand-in for the Facebook SDK's access token tracker: hears current token changes while tracking. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking starts only on startTracking here, while the SDK's constructor starts it itself.
 */
public abstract class AccessTokenTracker {
	private static final List<AccessTokenTracker> TRACKING = new ArrayList<AccessTokenTracker>();

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void startTracking() {
		if (!TRACKING.contains(this)) TRACKING.add(this);
	}

	public void stopTracking() {
		TRACKING.remove(this);
	}

	static void changed(AccessToken oldAccessToken, AccessToken currentAccessToken) {
		for (AccessTokenTracker t : new ArrayList<AccessTokenTracker>(TRACKING)) {
			t.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
		}
	}
}
