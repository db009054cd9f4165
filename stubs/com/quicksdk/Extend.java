/* Stand-in for QuickSDK (sign-in and billing), which can't be had here: only the members the app calls. */
package com.quicksdk;

/** The stand-in channel's type numbers. */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return 24;
    }

    public int getParentChannelType() {
        return 3;
    }
}
