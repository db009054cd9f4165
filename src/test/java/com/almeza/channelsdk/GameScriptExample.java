/*
 * Plays the game's start and a short scripted session end to end, printing each step. It takes the
 * launcher from the package's launch intent and runs out the splash delay. It then opens
 * YswPlayerActivity with the intent the splash started and calls the agent in the order the game's
 * scripts would: initialize, login, create-role report, pay, logout and exit. After each step,
 * show prints the Unity messages that have arrived since its last call. The run is expected to end
 * inside the exit confirmation; getting past it throws.
 */
package com.almeza.channelsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.almeza.channel.ChannelAgent;
import com.almeza.unity.YswPlayerActivity;
import com.quicksdk.QuickSdkSplashActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start (README): Android opens the launcher, then this plays the Unity game's scripts
 * against the agent. Named so that the test run leaves it out; it ends through the app's exit.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {
    /**
     * How many UnityPlayer.messages entries show has already printed.
     */
    private int shown;

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher is not a QuickSdkSplashActivity.
        Class<? extends QuickSdkSplashActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(QuickSdkSplashActivity.class);
        System.out.println("== launcher: " + launcher.getName());
        QuickSdkSplashActivity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the delayed onSplashStop, which starts the game and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent game = shadowOf(splash).getNextStartedActivity();
        System.out.println("== splash stopped (finishing: " + splash.isFinishing() + "), opening " + game.getComponent().getClassName());

        // The player granted both permissions when the game asked on an earlier run.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built from the intent that the splash started, as Android would open it.
        Robolectric.buildActivity(YswPlayerActivity.class, game).setup();

        // From here on, what the game's scripts do.
        ChannelAgent agent = ChannelAgent.getInstance();
        agent.initialize();
        System.out.println("== channel id " + agent.getChannelID() + ", agent id " + agent.getAgentID()
                + ", init url " + agent.getInitUrl());
        agent.login("");
        show("login");
        agent.reportCreateRole(role());
        show("create-role report");
        // 6 × Ratio 10 gives an order count of 60. Payment answers that the order is unpaid.
        agent.pay(role().replace("}", ",\"ProductName\":\"60 jade\",\"ProductDesc\":\"60 jade\",\"Ratio\":\"10\"}"),
                "order-1001", "jade_60", 6);
        show("pay");
        agent.logout("");
        show("logout");

        agent.onExit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("== exit dialog showing: " + dialog.isShowing() + "; confirming");
        // Confirming exit and idling the looper must end the process. If control comes back, the
        // next line fails the run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        throw new AssertionError("the app's exit did not end the process");
    }

    private static String role() {
        return "{\"RoleID\":\"r-1\",\"RoleName\":\"S1)Hero\",\"RoleLevel\":\"1\",\"ZoneID\":\"1\",\"ZoneName\":\"Zone 1\","
                + "\"GuildName\":\"\",\"CreateTime\":\"1765843200\",\"Diamond\":\"0\",\"VIP\":\"0\"}";
    }

    private void show(String step) {
        // Prints "nothing" when no message has arrived since the previous step.
        System.out.println("== " + step + ": the game received" + (UnityPlayer.messages.size() == shown ? " nothing" : ":"));
        // Prints each new message as object.method(data) and moves shown past it.
        for (; shown < UnityPlayer.messages.size(); shown++) {
            String[] message = UnityPlayer.messages.get(shown);
            System.out.println("     " + message[0] + "." + message[1] + "(" + message[2] + ")");
        }
    }
}
