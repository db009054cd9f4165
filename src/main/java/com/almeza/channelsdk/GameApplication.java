/*
 * Runs the QuickSDK application startup unchanged and adds nothing of its own.
 */
package com.almeza.channelsdk;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication
{
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
