/*
 * Unity's player activity, widened so that other code can reach the protected player view and add
 * views over the game.
 */
package com.android.boot.faker;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    /**
     * The tests add ad views as children of this player view.
     */
    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
}
