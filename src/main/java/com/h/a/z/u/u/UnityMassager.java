package com.h.a.z.u.u;

import com.unity3d.player.UnityPlayer;

/**
 * Sends SDK events to the Unity side, where the game object of this name receives them.
 */
public final class UnityMassager {
	/** The Unity game object that receives every event. */
	public static final String GAME_OBJECT = "Facade";

	private UnityMassager() {
	}

	public static void Send(String event, String data) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, event, data);
	}
}
