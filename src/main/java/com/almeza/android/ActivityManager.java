package com.almeza.android;

import android.app.Activity;

/**
 * Holds the game's running activity, for the channel agent to hand to the SDK.
 */
public class ActivityManager {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }
}
