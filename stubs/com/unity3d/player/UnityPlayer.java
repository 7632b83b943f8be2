package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer: UnitySendMessage is the app's only channel back to
 * the game. With no engine to deliver to, each message is logged as one line under the tag
 * "Unity", naming the game object, the method and the message.
 */
public final class UnityPlayer {
    public static final String TAG = "Unity";

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }
}
