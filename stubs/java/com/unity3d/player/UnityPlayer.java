// Stand-in for Unity's UnityPlayer: the running player activity and the message channel to C#.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	/** Set by UnityPlayerActivity.onCreate. */
	public static Activity currentActivity;

	/** Stands for delivery to the C# side: logs "gameObject.method message" under tag "Unity". */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + " " + message);
	}
}
