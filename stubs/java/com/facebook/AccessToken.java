/* Stand-in for the Facebook SDK's access token: the token and its granted permissions. */
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
	private static AccessToken current;

	private final String token;
	private final Set<String> permissions;

	public AccessToken(String token, Collection<String> permissions) {
		this.token = token;
		this.permissions = permissions == null ? Collections.<String>emptySet()
				: Collections.unmodifiableSet(new HashSet<String>(permissions));
	}

	public String getToken() {
		return token;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	/** Null when no one is logged in. */
	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	/** Tells the tracking AccessTokenTrackers when the token changes. */
	public static void setCurrentAccessToken(AccessToken token) {
		AccessToken old = current;
		current = token;
		if (old != token) AccessTokenTracker.changed(old, token);
	}
}
