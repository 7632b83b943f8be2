package io.openinstall.unity;

import com.fm.openinstall.OpenInstall;
import com.unity3d.player.UnityPlayer;

/**
 * Stand-in for OpenInstall's Unity plug-in callback: passes the wake-up data on to the game.
 */
public class OiWakeupCallback implements OpenInstall.WakeUpListener {
    @Override
    public void onWakeUp(String data) {
        UnityPlayer.UnitySendMessage("OpenInstall", "OnWakeUp", data);
    }
}
