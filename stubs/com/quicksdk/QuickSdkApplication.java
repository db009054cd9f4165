/* Stand-in for QuickSDK (sign-in and billing), which can't be had here: only the members the app calls. */
package com.quicksdk;

import android.app.Application;
import android.util.Log;

/** The application base that the SDK asks for; the stand-in only logs its start. */
public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(Sdk.TAG, "application created");
    }
}
