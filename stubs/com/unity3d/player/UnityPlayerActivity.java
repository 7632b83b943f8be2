package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's host activity. The engine itself (its player view and native
 * game) is not rebuilt here: the game's activities extend a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
