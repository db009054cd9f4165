/*
 * Connects the game's channel-agent calls to QuickSDK. Game requests for login, logout, pay, role
 * reports and exit are posted to the UI thread of the activity held by ActivityManager. JSON
 * strings from the game are unpacked into the SDK's GameRoleInfo and OrderInfo. Results come back
 * through notifiers registered in onCreate, which turn SDK login, account switch and logout into
 * triggerLoginEvent and triggerLogoutEvent. Startup runs Sdk.onCreate first, then the notifier
 * setup, then init once permissions are held or answered; isInitFinish stops further init calls
 * after a success. Lifecycle callbacks, onNewIntent and onActivityResult are forwarded to the SDK
 * after the superclass call.
 */
package com.almeza.channelsdk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.almeza.android.ActivityManager;
import com.almeza.channel.ChannelAgent;
import com.almeza.channel.ConfigHelper;

import org.json.JSONException;
import org.json.JSONObject;

//请替换成在QuickSDK上申请的productCode和productKey
public class MainAgent extends ChannelAgent {
    /**
     * Static, so it is shared by every agent instance. It starts true, so messages logged before
     * initialize reads the config are still written.
     */
    public static Boolean is_debug = true;
    private String productCode = "YOUR_PRODUCT_CODE";
    private String productKey = "YOUR_PRODUCT_KEY";
    /**
     * Set to true only by the InitNotifier's onSuccess and never reset. SDKInit checks it, so the
     * later init paths (a permission answer, or activity result 100) do nothing once init has
     * succeeded.
     */
    private boolean isInitFinish = false;

    @Override
    public String getChannelID() {
        // Joins three parts with underscores: a configured ID "10", channel type 5 and parent type
        // 0 give "10_5_0".
        return ConfigHelper.getChannelID() + "_" + Extend.getInstance().getChannelType() + "_"
                + Extend.getInstance().getParentChannelType();
    }

    @Override
    public String getAgentID() {
        // Concatenating with an empty string turns the channel type into a String; a type of 5
        // becomes "5".
        return "" + Extend.getInstance().getChannelType();
    }

    @Override
    public String getInitUrl() {
        return ConfigHelper.getChannelInitUrl();
    }

    /**
     * Writes at error level under the tag "Ysw", and only while is_debug is true.
     */
    public void logs(String log) {
        if (is_debug) {
            Log.e("Ysw", log);
        }
    }

    @Override
    public void commonUToS(String action, String data, String other) {

    }

    @Override
    public void initialize() {
        // Logs are written only when the setting is "true".
        is_debug = ConfigHelper.getConfig("channel_sdk_debug").equals("true");
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void login(String extras) {
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The call returns at once; the outcome arrives later through the LoginNotifier
                // set in initQkNotifiers.
                User.getInstance().login(ActivityManager.getActivity());
            }
        });
    }

    @Override
    public void logout(String extras) {
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The outcome arrives through the LogoutNotifier, and only its success raises
                // triggerLogoutEvent.
                User.getInstance().logout(ActivityManager.getActivity());
            }
        });
    }

    @Override
    public void pay(String payInfo, final String OrderID, final String ProductID, final double Price) {
        // payInfo must be a JSON object with the fields ProductName, ProductDesc, RoleID,
        // RoleName, Ratio, RoleLevel, ZoneID, ZoneName, GuildName, Diamond, VIP and CreateTime.
        // OrderID, ProductID and Price come as separate arguments.
        logs("YswPay: " + payInfo);
        // Parsing happens inside the posted Runnable, so an error never reaches the caller of pay.
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing field or a parse failure throws before Payment.pay, and the catch
                    // below then drops the whole request.
                    JSONObject obj = new JSONObject(payInfo);

                    String ProductName = obj.getString("ProductName");
                    String ProductDesc = obj.getString("ProductDesc");
                    String RoleID = obj.getString("RoleID");
                    String RoleName = obj.getString("RoleName");
                    // Ratio must hold an integer as text: "10" parses, while "10.5" throws
                    // NumberFormatException and aborts the payment.
                    int Ratio = Integer.parseInt(obj.getString("Ratio"));
                    String RoleLevel = obj.getString("RoleLevel");
                    String ZoneID = obj.getString("ZoneID");
                    String ZoneName = obj.getString("ZoneName");
                    String GuildName = obj.getString("GuildName");
                    String Diamond = obj.getString("Diamond");
                    String VIP = obj.getString("VIP");
                    String CreatedTime = obj.getString("CreateTime");
                    // 角色信息
                    GameRoleInfo gameRole = new GameRoleInfo();
                    gameRole.setServerID(ZoneID);// 游戏服务器ID
                    gameRole.setServerName(ZoneName);// 游戏服务器名字
                    gameRole.setGameRoleName(RoleName);// 游戏角色名字
                    gameRole.setGameRoleID(RoleID);// 游戏角色ID
                    gameRole.setGameUserLevel(RoleLevel);// 游戏角色等级
                    gameRole.setVipLevel(VIP);// 游戏角色vip等级
                    gameRole.setGameBalance(Diamond);// 角色游戏币余额
                    gameRole.setPartyName(GuildName);// 帮派
                    gameRole.setRoleCreateTime(CreatedTime); // 角色创建时间

                    // 订单信息
                    OrderInfo orderInfo = new OrderInfo();
                    // PayNotifier callbacks report this same ID back as cpOrderID, which is how
                    // their log lines can be matched to the order.
                    orderInfo.setCpOrderID(OrderID);// 订单号
                    orderInfo.setGoodsName("仙玉");// 商品名称
                    // The count is the price times ten, cut toward zero. A price of 6.0 gives 60,
                    // and 0.99 gives 9 because 9.9 is truncated.
                    orderInfo.setCount((int) (Price * 10)); // 购买数量
                    orderInfo.setAmount(Price); // 订单总金额，单位元
                    orderInfo.setGoodsID(ProductID);// 商品id
                    orderInfo.setExtrasParams(OrderID);// 透传参数
                    orderInfo.setGoodsDesc(ProductDesc);// 商品描述
                    // The result comes back through the PayNotifier, which only logs it.
                    Payment.getInstance().pay(ActivityManager.getActivity(), orderInfo, gameRole);

                } catch (Exception e) {
                    // The failure is only printed, so the game gets no callback for a payment that
                    // never started.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onExit() {
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDK自带退出框时直接调用exit，否则先弹出自定义确认框
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    // Sdk.exit reports through the ExitNotifier, whose onSuccess ends the process
                    // with System.exit(0).
                    Sdk.getInstance().exit(ActivityManager.getActivity());
                } else {
                    // The cancel button has a null listener, so choosing it just closes the dialog
                    // and the game keeps running.
                    new AlertDialog.Builder(ActivityManager.getActivity()).setTitle("退出").setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(ActivityManager.getActivity());
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });

    }

    @Override
    public void extrascallback(String name, String data) {

    }

    @Override
    public void reportEnterZone(String json) {
        // Only logged; entering a zone sends nothing to the SDK.
        logs("reportEnterZone : " + json.toString());
    }

    @Override
    public void reportCreateRole(String json) {
        logs("reportCreateRole : " + json.toString());
        // Type 0 is the create-role report.
        submitExtraData(0, json);
    }

    @Override
    public void reportLoginRole(String json) {
        logs("reportLoginRole : " + json.toString());
        // Type 1; this is submitted the same way as every type other than 0.
        submitExtraData(1, json);
    }

    @Override
    public void reportLogoutRole(String json) {
        // Only logged; a role logout sends nothing to the SDK.
        logs("reportLogoutRole : " + json.toString());
    }

    @Override
    public void reportLevelUp(String json) {
        logs("reportLevelUp : " + json.toString());
        // Type 2, handled the same way as type 1.
        submitExtraData(2, json);
    }

    /**
     * Parses the role JSON on the UI thread and hands it to User.setGameRoleInfo. The JSON needs
     * the keys RoleID, RoleLevel, RoleName, ZoneID, ZoneName, GuildName, CreateTime, Diamond and
     * VIP. A missing key aborts the whole report, and the exception is only printed. The type
     * argument affects only the boolean passed to the SDK.
     */
    private void submitExtraData(int type, final String extraData) {
        logs("type : " + type + " userInfo : " + extraData);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(extraData.toString());
                    String RoleID = obj.getString("RoleID");
                    String RoleLevel = obj.getString("RoleLevel");
                    String RoleName = obj.getString("RoleName");
                    String ZoneID = obj.getString("ZoneID");
                    String ZoneName = obj.getString("ZoneName");
                    // The game's GuildName is stored as the SDK party name.
                    String PartyName = obj.getString("GuildName");
                    String CreateTime = obj.getString("CreateTime");
                    String Diamond = obj.getString("Diamond");
                    String VIP = obj.getString("VIP");

                    // 去掉角色名中")"之前的前缀
                    if (RoleName.contains(")")) {
                        // Keeps the text after the first ')': "S1)Hero" becomes "Hero", "a)b)c"
                        // becomes "b)c".
                        RoleName = RoleName.split("\\)", 2)[1];
                    }

                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(ZoneID);
                    gameRoleInfo.setServerName(ZoneName);
                    gameRoleInfo.setGameRoleName(RoleName);
                    gameRoleInfo.setGameRoleID(RoleID);
                    gameRoleInfo.setGameUserLevel(RoleLevel);
                    gameRoleInfo.setVipLevel(VIP);
                    gameRoleInfo.setGameBalance(Diamond);
                    gameRoleInfo.setGameUserLevel(RoleLevel);
                    gameRoleInfo.setPartyName(PartyName); // 工会，帮派
                    gameRoleInfo.setRoleCreateTime(CreateTime); // 角色创建时间

                    /**
                     * 如果有事件上报的需要就传过来，没有就传空
                     */
                    gameRoleInfo.setPartyId(""); // 工会id
                    gameRoleInfo.setGameRoleGender("");  // 性别
                    gameRoleInfo.setGameRolePower("-1"); // 角色战力
                    gameRoleInfo.setPartyRoleId(""); // 角色在工会中的id
                    gameRoleInfo.setPartyRoleName(""); // 角色在工会中的名称
                    gameRoleInfo.setProfessionId(""); // 职业Id
                    gameRoleInfo.setProfession(""); // 职业名称
                    gameRoleInfo.setFriendlist("无"); // 好友关系列表

                    // Only type 0 passes true as the last argument; types 1, 2 and any other value
                    // pass false.
                    if (type == 0) {
                        User.getInstance().setGameRoleInfo(ActivityManager.getActivity(), gameRoleInfo, true);
                    } else {
                        User.getInstance().setGameRoleInfo(ActivityManager.getActivity(), gameRoleInfo, false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 应用启动时此接口必须调用！
        super.onCreate(savedInstanceState);

        // Sdk.onCreate runs before the notifiers are set and before init is requested.
        Sdk.getInstance().onCreate(ActivityManager.getActivity());

        // 此方法是扭转屏幕方向为横屏
        QuickSDK.getInstance().setIsLandScape(true);
        // Notifiers are registered before any init call, so the InitNotifier is in place to set
        // isInitFinish.
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 初始化回调监听
                initQkNotifiers();

                try {
                    int checkReadPhone = ContextCompat.checkSelfPermission(ActivityManager.getActivity(), Manifest.permission.READ_PHONE_STATE);
                    int checkSdCard = ContextCompat.checkSelfPermission(ActivityManager.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Init runs at once only when both permissions are held.
                    if (checkReadPhone == PackageManager.PERMISSION_GRANTED && checkSdCard == PackageManager.PERMISSION_GRANTED) {
                        Set_Alert_Window();
                    } else {
                        // Request code 1; the answer comes to onRequestPermissionsResult, which
                        // runs init whatever was granted.
                        ActivityCompat.requestPermissions(ActivityManager.getActivity(), new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                } catch (Exception ex) {
                    // If the permission check itself throws, the permissions are requested anyway
                    // with the same code 1, so init still follows from the answer.
                    ActivityCompat.requestPermissions(ActivityManager.getActivity(), new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
                // Logged whichever branch ran, even when init is still waiting on the permission
                // answer.
                logs("--------------- init1");
            }
        });
    }

    /**
     * Reached from three places: granted permissions in onCreate, any permission answer, and
     * activity result code 100. Each of them ends in SDKInit.
     */
    private void Set_Alert_Window() {
        SDKInit();
    }

    /**
     * requestCode is not checked either, so the answer to any permission request triggers an init
     * attempt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are not inspected; any answer, including a denial, leads to an init
        // attempt.
        Set_Alert_Window();
    }

    private void SDKInit() {
        // Each call made before a successful init calls Sdk.init again, because isInitFinish
        // changes only in the InitNotifier's onSuccess.
        if (isInitFinish == false)
            Sdk.getInstance().init(ActivityManager.getActivity(), productCode, productKey);
    }

    /**
     * Registers the six notifiers (init, login, logout, account switch, pay and exit) through
     * chained setters on the QuickSDK singleton. It is called from onCreate before init.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                logs("初始化成功");
                isInitFinish = true;
            }

            @Override
            public void onFailed(String msg, String trace) {
                // A failure leaves isInitFinish false, so a later Set_Alert_Window path will call
                // init again.
                logs("初始化失败:" + msg);
            }
        }).setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null userInfo is ignored, so the game gets no login event.
                if (userInfo != null) {
                    logs("登陆成功" + "\n\r" + "UserID:  " + userInfo.getUID() + "\n\r"
                            + "UserName:  " + userInfo.getUserName());
                    try {
                        // The game receives a JSON string with the keys uid, token and channel;
                        // the account-switch path sends the same shape.
                        JSONObject data = new JSONObject();
                        data.put("uid", userInfo.getUID());
                        data.put("token", userInfo.getToken());
                        data.put("channel", Extend.getInstance().getChannelType());
                        triggerLoginEvent(data.toString());
                        logs("SDK Login 成功：" + userInfo.getUID());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancel and failure are only logged, and the game is not notified.
                logs("取消登陆");
            }

            @Override
            public void onFailed(String msg, String trace) {
                logs("登陆失败:" + msg);
            }

        }).setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                logs("注销成功");
                // Only a successful logout raises triggerLogoutEvent; a failure is just logged
                // below.
                triggerLogoutEvent();
            }

            @Override
            public void onFailed(String msg, String trace) {
                logs("注销失败:" + msg);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // As with login, a null userInfo produces no events, so the old account is not
                // logged out either.
                if (userInfo != null) {
                    logs("切换账号成功" + "\n\r" + "UserID:  " + userInfo.getUID() + "\n\r"
                            + "UserName:  " + userInfo.getUserName());
                    // 先登出旧账号，再以新账号登录
                    triggerLogoutEvent();
                    try {
                        // Builds the same uid/token/channel JSON as the login notifier.
                        JSONObject data = new JSONObject();
                        data.put("uid", userInfo.getUID());
                        data.put("token", userInfo.getToken());
                        data.put("channel", Extend.getInstance().getChannelType());
                        triggerLoginEvent(data.toString());
                        logs("SDK SwitchAccount Login 成功：" + userInfo.getUID());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String msg, String trace) {
                logs("切换账号失败:" + msg);
            }

            @Override
            public void onCancel() {
                logs("取消切换账号");
            }

        }).setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String orderInfoJson) {
                // Payment outcomes are only logged here; none of them is forwarded to the game.
                logs("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            }

            @Override
            public void onCancel(String cpOrderID) {
                logs("支付取消，cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String trace) {
                logs("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + msg);
            }

        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Ends the process at once with status 0 when the SDK confirms the exit.
                System.exit(0);
            }

            @Override
            public void onFailed(String msg, String trace) {
                // If the exit fails, the game keeps running.
                logs("退出失败：" + msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key goes only through the exit flow in onExit.
        onExit();
    }

    @Override
    public void onResume() {
        // Like the other lifecycle methods below, this runs the superclass first and then forwards
        // to the SDK with the current activity.
        super.onResume();
        // 必须在Activity的resume()方法中调用以下语句！
        Sdk.getInstance().onResume(ActivityManager.getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        // 必须在Activity的onPause()方法中调用以下语句！
        Sdk.getInstance().onPause(ActivityManager.getActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        // 必须在Activity的onStop()方法中调用以下语句！
        Sdk.getInstance().onStop(ActivityManager.getActivity());

    }

    @Override
    public void onStart() {
        super.onStart();
        // 必须在Activity的onStart()方法中调用以下语句！
        Sdk.getInstance().onStart(ActivityManager.getActivity());

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 必须在Activity的onRestart()方法中调用以下语句！
        Sdk.getInstance().onRestart(ActivityManager.getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 必须在Activity的onDestroy()方法中调用以下语句！
        Sdk.getInstance().onDestroy(ActivityManager.getActivity());

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike the other forwards, only the intent is passed, not the activity.
        super.onNewIntent(intent);
        // 必须在Activity的onNewIntent(Intent intent)方法中调用以下语句！
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the SDK before the request code is checked.
        Sdk.getInstance().onActivityResult(ActivityManager.getActivity(), requestCode, resultCode, data);
        // Code 100 is a separate route into init, guarded by isInitFinish like the other routes.
        if (requestCode == 100) {
            Log.e("Unity", "Set_Alert_Window Callback");
            Set_Alert_Window();
        }
    }

}
