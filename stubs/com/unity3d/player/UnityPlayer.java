/* Stand-in for the Unity engine's UnityPlayer, which can't be had here: no engine receives the messages. */
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps each message sent to the game, in order, as {gameObject, method, message}. */
public class UnityPlayer {
    public static final List<String[]> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
        messages.add(new String[]{gameObject, method, message});
    }
}
