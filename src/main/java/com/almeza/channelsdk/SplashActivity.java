/*
 * Splash screen with a white background that opens YswPlayerActivity and closes itself when
 * QuickSDK ends the splash.
 */
package com.almeza.channelsdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;
import com.almeza.unity.YswPlayerActivity;

public class SplashActivity extends QuickSdkSplashActivity{
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        //进入真正的游戏主界面
        Intent intent = new Intent(SplashActivity.this,
                YswPlayerActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }
}
