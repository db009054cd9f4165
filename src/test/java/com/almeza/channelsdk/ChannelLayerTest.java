/*
 * Runs the channel layer under Robolectric from the launcher splash through YswPlayerActivity to
 * the ChannelAgent that the activity creates, then checks what reaches the quicksdk classes and
 * the game. Each test starts the activity through startGame, which sets it up and fetches the
 * agent that registered itself in ChannelAgent.getInstance(). Results are read back from the User
 * and Payment singletons, the log tags "Ysw" and "QuickSDK", and UnityPlayer.messages. The logout
 * test shows that each entry in that list is the object, method and data of one UnitySendMessage
 * call.
 */
package com.almeza.channelsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.almeza.channel.ChannelAgent;
import com.almeza.unity.YswPlayerActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** The channel layer's work, run as the app joins itself: launcher, game activity, agent. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLayerTest {
    /**
     * The permissions that startGame grants. The test without permissions expects exactly these
     * two, in this order, in the activity's request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A role as the game's scripts send it. The "S1)" before the name is cut off on the way to the
     * SDK: "S1)Hero" arrives as "Hero", and "S1)Hero(x)" arrives as "Hero(x)", so only the text up
     * to the first ")" goes.
     */
    private static final String ROLE = "{\"RoleID\":\"r-1\",\"RoleName\":\"S1)Hero\",\"RoleLevel\":\"5\",\"ZoneID\":\"z-2\","
            + "\"ZoneName\":\"Zone 2\",\"GuildName\":\"G\",\"CreateTime\":\"1765843200\",\"Diamond\":\"10\",\"VIP\":\"1\"}";
    /**
     * The role JSON with three product keys added before its closing brace. Ratio 10 with price
     * 6.0 gives the count of 60 that the pay test expects (6.0 × 10).
     */
    private static final String PAY_INFO = ROLE.replace("}", ",\"ProductName\":\"60 jade\",\"ProductDesc\":\"d\",\"Ratio\":\"10\"}");

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<YswPlayerActivity> game;
    /**
     * Set by startGame to the agent that YswPlayerActivity.onCreate constructed.
     */
    private ChannelAgent agent;

    @Before
    public void knownState() {
        // messages is static on UnityPlayer, so clearing it before each test means index 0 is
        // always this test's first message.
        UnityPlayer.messages.clear();
        // Reset because channelInfoComesFromSettingsAndChannelTypes sets it to false to check that
        // initialize turns it back on.
        MainAgent.is_debug = true;
    }

    private void startGame(boolean permissionsHeld) {
        if (permissionsHeld) {
            // Granting has to happen before setup() creates the activity, so that the agent finds
            // the permissions already held at start-up.
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // setup() runs create, start and resume. Creating the activity constructs MainAgent, and
        // the ChannelAgent constructor stores it as the instance.
        game = Robolectric.buildActivity(YswPlayerActivity.class).setup();
        agent = ChannelAgent.getInstance();
    }

    /**
     * Checks that a message is OnLogin and that its JSON carries the SDK user's uid and token. The
     * channel must be 24, the value Extend.getChannelType returns.
     */
    private static void assertLoginOf(UserInfo user, String[] message) throws Exception {
        assertEquals("OnLogin", message[1]);
        JSONObject data = new JSONObject(message[2]);
        assertEquals(user.getUID(), data.getString("uid"));
        assertEquals(user.getToken(), data.getString("token"));
        assertEquals(24, data.getInt("channel"));
    }

    @Test
    public void launcherSplashOpensTheGameAndFinishes() {
        assertTrue(app instanceof GameApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Nothing may start before the splash delay has passed.
        assertNull(shadow.peekNextStartedActivity());

        // Advancing the main looper by SPLASH_MILLIS runs the onSplashStop callback that
        // QuickSdkSplashActivity posted with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));

        assertEquals(YswPlayerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startUpWithPermissionsHeldInitialisesWithoutAsking() {
        startGame(true);
        assertNull(shadowOf(game.get()).getLastRequestedPermission());
        // With the permissions held, the agent goes straight on to SDK init and logs its success
        // line under "Ysw".
        assertTrue(ShadowLog.getLogsForTag("Ysw").stream().anyMatch(l -> l.msg.equals("初始化成功")));
    }

    @Test
    public void startUpWithoutPermissionsAsksForThemWithCodeOne() {
        startGame(false);
        ShadowActivity.PermissionsRequest request = shadowOf(game.get()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    }

    @Test
    public void channelInfoComesFromSettingsAndChannelTypes() {
        startGame(true);
        // The 24 and 3 in the ID match Extend's channel type and parent channel type, and the
        // agent ID is the channel type alone.
        assertEquals("7_24_3", agent.getChannelID());
        assertEquals("24", agent.getAgentID());
        assertEquals("http://127.0.0.1:8080/channel/init", agent.getInitUrl());
        MainAgent.is_debug = false;
        agent.initialize();
        assertTrue(MainAgent.is_debug);
    }

    @Test
    public void loginSendsTheGuestToTheGame() throws Exception {
        startGame(true);
        agent.login("");
        // User.login signs in a new guest and answers through the login notifier, so the game's
        // first message must describe that user.
        assertLoginOf(User.getInstance().getUserInfo(), UnityPlayer.messages.get(0));
    }

    @Test
    public void logoutSendsTheLogoutEvent() {
        startGame(true);
        // Log in first, because User.logout reports a failure when nobody is signed in.
        agent.login("");
        agent.logout("");
        String[] last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertArrayEquals(new String[]{ChannelAgent.GAME_OBJECT, "OnLogout", ""}, last);
    }

    @Test
    public void switchAccountLogsOutThenLogsInTheNewUser() throws Exception {
        startGame(true);
        agent.login("");
        String before = User.getInstance().getUserInfo().getUID();
        UnityPlayer.messages.clear();

        // switchAccount signs in a fresh guest through the switch-account notifier. The agent must
        // turn that into exactly two messages: OnLogout, then OnLogin for the new user.
        User.getInstance().switchAccount(game.get());

        assertEquals(2, UnityPlayer.messages.size());
        assertEquals("OnLogout", UnityPlayer.messages.get(0)[1]);
        assertLoginOf(User.getInstance().getUserInfo(), UnityPlayer.messages.get(1));
        // Guest UIDs come from a random UUID, so the new account differs from the old one.
        assertNotEquals(before, User.getInstance().getUserInfo().getUID());
    }

    @Test
    public void payHandsTheSdkOrderAndRoleAndIsAnsweredUnpaid() {
        startGame(true);
        // Payment answers onFailed straight away, so this single call covers both the hand-over of
        // the order and the failure path.
        agent.pay(PAY_INFO, "order-7", "jade_60", 6.0);

        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("order-7", order.getCpOrderID());
        // The agent passes the game's order ID both as the cp order ID and as the extras params.
        assertEquals("order-7", order.getExtrasParams());
        assertEquals("jade_60", order.getGoodsID());
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals(60, order.getCount());
        GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
        assertEquals("r-1", role.getGameRoleID());
        assertEquals("z-2", role.getServerID());
        // The agent logs the SDK's failure answer together with the order ID.
        assertTrue(ShadowLog.getLogsForTag("Ysw").stream().anyMatch(l -> l.msg.startsWith("支付失败:pay failed,cpOrderID:order-7")));
    }

    @Test
    public void payInfoLackingAKeyOrWithAFractionalRatioPaysNothing() {
        startGame(true);
        agent.pay(PAY_INFO, "order-1", "jade_60", 6.0);
        OrderInfo before = Payment.getInstance().getOrderInfo();

        // The "VIP" key renamed to "Vip" leaves a required key missing. The next call uses a
        // fractional Ratio of 1.5.
        agent.pay(PAY_INFO.replace("\"VIP\"", "\"Vip\""), "order-2", "jade_60", 6.0);
        agent.pay(PAY_INFO.replace("\"Ratio\":\"10\"", "\"Ratio\":\"1.5\""), "order-3", "jade_60", 6.0);

        // Neither bad call reached Payment, so the order stored by order-1 is still the same
        // object.
        assertSame(before, Payment.getInstance().getOrderInfo());
    }

    @Test
    public void roleReportsReachTheSdkWithCreatedOnlyForTheFirst() {
        startGame(true);
        agent.reportCreateRole(ROLE);
        assertEquals("Hero", User.getInstance().getGameRoleInfo().getGameRoleName());
        // Only the create report passes isCreate as true.
        assertTrue(User.getInstance().isCreateRole());

        // A name without ")" arrives unchanged, and a login report resets the create flag to
        // false.
        agent.reportLoginRole(ROLE.replace("S1)Hero", "Hero"));
        assertEquals("Hero", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertFalse(User.getInstance().isCreateRole());

        agent.reportLevelUp(ROLE.replace("S1)Hero", "S1)Hero(x)"));
        assertEquals("Hero(x)", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertFalse(User.getInstance().isCreateRole());
    }

    @Test
    public void reportsThatOnlyLogSendNothing() {
        startGame(true);
        agent.reportLoginRole(ROLE);
        GameRoleInfo before = User.getInstance().getGameRoleInfo();

        agent.reportEnterZone(ROLE);
        agent.reportLogoutRole(ROLE);

        // Entering a zone and logging a role out never call setGameRoleInfo, so the role from the
        // login report stays the same object.
        assertSame(before, User.getInstance().getGameRoleInfo());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void exitAndBackAskFirstAndCancellingStays() {
        startGame(true);
        // The SDK reports that it has no exit dialog of its own, so the agent shows one.
        agent.onExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancelling must close the dialog and leave the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.get().isFinishing());

        // The activity hands back presses to the agent alone, which opens a new confirm dialog.
        game.get().onBackPressed();
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(dialog, back);
        assertTrue(back.isShowing());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        startGame(true);
        // Clear the start-up lines so that only the pause and resume calls are counted.
        ShadowLog.clear();
        game.pause().resume();
        List<String> sdk = ShadowLog.getLogsForTag("QuickSDK").stream().map(l -> l.msg).toList();
        // Each lifecycle call reaches the SDK exactly once and in order.
        assertEquals(List.of("onPause", "onResume"), sdk);
    }
}
