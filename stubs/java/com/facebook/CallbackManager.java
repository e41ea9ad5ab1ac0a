/*
 * Stand-in for the Facebook SDK's callback manager: routes activity results, by request code, to
 * the login and dialog callbacks registered on it.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManager {
	/** What a login manager or dialog registers for its request code. */
	public interface Callback {
		void onActivityResult(int resultCode, Intent data);
	}

	public static final class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

	private CallbackManager() {
	}

	/** A later registration for the same request code replaces the earlier one. */
	public void register(int requestCode, Callback callback) {
		callbacks.put(requestCode, callback);
	}

	/** Returns false when no callback is registered for the request code. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Callback callback = callbacks.get(requestCode);
		if (callback == null) return false;
		callback.onActivityResult(resultCode, data);
		return true;
	}
}
