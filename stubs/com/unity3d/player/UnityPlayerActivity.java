/*
 * Stand-in for Unity's UnityPlayerActivity (the Unity engine's Android player), not the real one:
 * a plain Activity, as the game engine is not part of this build.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
