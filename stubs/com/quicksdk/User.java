/* Stand-in for QuickSDK (sign-in and billing), which can't be had here: only the members the app calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Signs in guest accounts that it makes itself, and keeps the last role report. */
public class User {
    private static final User instance = new User();

    private UserInfo user;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().initialized) {
            QuickSDK.getInstance().loginNotifier.onFailed("sdk not initialised", "");
            return;
        }
        QuickSDK.getInstance().loginNotifier.onSuccess(signInGuest());
    }

    public void logout(Activity activity) {
        if (user == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("nobody is signed in", "");
            return;
        }
        Log.i(Sdk.TAG, "logout " + user.getUID());
        user = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** Stands in for the SDK's own account screen, where the user signs in as someone else. */
    public void switchAccount(Activity activity) {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(signInGuest());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i(Sdk.TAG, "setGameRoleInfo " + role + " created=" + isCreate);
        gameRoleInfo = role;
        createRole = isCreate;
    }

    public UserInfo getUserInfo() {
        return user;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }

    private UserInfo signInGuest() {
        String id = UUID.randomUUID().toString().replace("-", "");
        user = new UserInfo();
        user.setUID("guest" + id.substring(0, 8));
        user.setUserName("Guest " + id.substring(0, 4));
        user.setToken(id);
        Log.i(Sdk.TAG, "signed in " + user.getUID());
        return user;
    }
}
