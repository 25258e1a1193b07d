// Stand-in for the game engine's player activity, which hosts the game and is not part of this project.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
