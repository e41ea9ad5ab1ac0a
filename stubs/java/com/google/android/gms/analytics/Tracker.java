/*
 * Stand-in for the analytics service behind the SDK's track and TJ event calls: records each hit
 * with its fields in the log (tag "Analytics") instead of sending it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	private int hits = 0;

	/** Records the hit, its fields in name order, e.g. "hit 1 {ea=play, ec=game, t=event}". */
	public synchronized void send(Map<String, String> fields) {
		Log.i("Analytics", "hit " + (++hits) + " " + new TreeMap<String, String>(fields));
	}
}
