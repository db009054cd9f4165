package com.almeza.channel;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The base of each channel's agent: the game's scripts call it through {@link #getInstance()},
 * the game activity hands it its callbacks, and it sends the channel's events to the game.
 */
public abstract class ChannelAgent {
    /** The Unity object whose script receives the channel's events. */
    public static final String GAME_OBJECT = "ChannelAgent";

    private static ChannelAgent instance;

    protected ChannelAgent() {
        instance = this;
    }

    /** The agent that the game activity created last. */
    public static ChannelAgent getInstance() {
        return instance;
    }

    public abstract String getChannelID();

    public abstract String getAgentID();

    public abstract String getInitUrl();

    public abstract void commonUToS(String action, String data, String other);

    public abstract void initialize();

    public abstract void login(String extras);

    public abstract void logout(String extras);

    public abstract void pay(String payInfo, String OrderID, String ProductID, double Price);

    public abstract void onExit();

    public abstract void extrascallback(String name, String data);

    public abstract void reportEnterZone(String json);

    public abstract void reportCreateRole(String json);

    public abstract void reportLoginRole(String json);

    public abstract void reportLogoutRole(String json);

    public abstract void reportLevelUp(String json);

    protected void triggerLoginEvent(String data) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnLogin", data);
    }

    protected void triggerLogoutEvent() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnLogout", "");
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onBackPressed() {
    }
}
