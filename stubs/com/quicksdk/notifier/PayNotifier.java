/* Stand-in for QuickSDK (sign-in and billing), which can't be had here: only the members the app calls. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String orderInfoJson);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String msg, String trace);
}
