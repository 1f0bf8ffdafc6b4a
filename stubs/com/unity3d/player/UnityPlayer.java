// Plain stand-in for the Unity engine's UnityPlayer: no engine runs here.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	// Delivers a message to the game by logging it, so a run shows what the game receives.
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
