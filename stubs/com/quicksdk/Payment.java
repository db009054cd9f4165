/* Stand-in for QuickSDK (sign-in and billing), which can't be had here: only the members the app calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** No payment service stands behind it: it keeps the order and always answers unpaid. */
public class Payment {
    private static final Payment instance = new Payment();

    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(Sdk.TAG, "pay " + order + " by " + role);
        orderInfo = order;
        gameRoleInfo = role;
        QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid: no payment service", "");
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
