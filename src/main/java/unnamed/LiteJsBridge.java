/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface. Each call becomes
 * either a response on the SDK callback held by SignInOptions or a local broadcast, and that work
 * is posted to the activity's UI thread, since Android invokes these methods on a background
 * thread. backToShop, verifyResult and qrCodeResult build a result, hand it to the callback and
 * finish the activity. onLogout, callError and userInfoChange notify logoutListener or send
 * LocalBroadcastManager intents and leave the activity open. Every method that uses the activity
 * first returns early when it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.honorid.lite.activity.BaseActivity;
import com.hihonor.honorid.lite.signin.SignInOptions;

public class LiteJsBridge {
    /**
     * Shared result object; backToShop overwrites its code and description before passing it back.
     */
    public final AuthResult result;

    public final BaseActivity activity;

    public final SignInOptions callbackHolder;

    /**
     * Set from outside; read on the UI thread by onLogout and callError, which skip it when it is
     * null.
     */
    public OpenAccountHelper logoutListener;

    public LiteJsBridge(BaseActivity context, SignInOptions callbackHolder, AuthResult result) {
        LogX.i("LiteJs", "LiteJs create", true);
        activity = context;
        this.callbackHolder = callbackHolder;
        this.result = result;
    }

    @JavascriptInterface
    public void backToShop() {
        LogX.i("LiteJs", "backToShop ", true);
        Activity context = activity;
        if (context == null) {
            LogX.i("LiteJs", "mContext is null ", true);
            return;
        }
        // With no callback holder the activity is still finished, but no result is delivered.
        if (callbackHolder != null) {
            // Filled before posting, so the runnable delivers code -100 with description "cancel".
            result.resultCode = -100;
            result.description = "cancel";
            context.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    LogX.i("LiteJs", "backToShop callback", true);
                    SdkCallbackBase callback = callbackHolder.getCallback();
                    ((DispatchCallback) callback).onResponse(result);
                }
            });
        }
        // The activity is finished whether or not a callback was posted.
        context.finish();
    }

    @JavascriptInterface
    public void verifyResult(String clientNonce, String idToken) {
        LogX.i("LiteJs", "verifyResult", true);
        // Logs only whether the token is empty, never the token itself.
        LogX.d("LiteJs", "verifyResult  clientNonce=" + clientNonce + " idToken is empty=" + TextUtils.isEmpty(idToken), false);
        Activity context = activity;
        if (context == null) {
            return;
        }
        final PasswordCheckResult result2 = new PasswordCheckResult();
        // A null or empty idToken yields a failed result with -100; otherwise the result is a
        // success with 200 and the token.
        if (TextUtils.isEmpty(idToken)) {
            result2.success = false;
            result2.resultCode = -100;
            result2.description = "check pwd fail , idToken is null";
        } else {
            result2.success = true;
            result2.resultCode = 200;
            result2.idToken = idToken;
        }
        LogX.i("LiteJs", "verifyResult enter", true);
        // Read on the calling thread and captured for the runnable; with no callback nothing is
        // posted, but the activity still finishes.
        SdkCallbackBase callback = callbackHolder.getCallback();
        if (callback != null) {
            final SdkCallbackBase callback2 = callback;
            context.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    LogX.i("LiteJs", "verifyResult callback", true);
                    ((DispatchCallback) callback2).onResponse(result2);
                }
            });
        }
        context.finish();
    }

    @JavascriptInterface
    public void qrCodeResult(String code) {
        LogX.i("LiteJs", "qrCodeResult  code=" + code, false);
        Activity context = activity;
        if (context == null) {
            LogX.i("LiteJs", "mContext is null ", true);
            return;
        }
        final SignInOptions callbackHolder2 = callbackHolder;
        if (callbackHolder2 != null) {
            final SdkCallbackBase callback = callbackHolder2.getCallback();
            final QrCodeResult qrResult = new QrCodeResult();
            // Integer.parseInt throws NumberFormatException for a null or non-numeric code, before
            // anything is posted and before finish.
            qrResult.resultCode = Integer.parseInt(code);
            context.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    LogX.i("LiteJs", "qrCodeResult  callback", true);
                    ((DispatchCallback) callback).onResponse(qrResult);
                }
            });
        }
        context.finish();
    }

    @JavascriptInterface
    public String getUUID() {
        String deviceUUID;
        LogX.i("LiteJs", "getID", true);
        if (TextUtils.isEmpty("")) {
            deviceUUID = "";
        } else {
            deviceUUID = "";
        }
        LogX.d("LiteJs", "getID : uuid = " + deviceUUID, true);
        return deviceUUID;
    }

    @JavascriptInterface
    public void onLogout() {
        LogX.i("LiteJs", "onLogout", true);
        Activity context = activity;
        if (context == null) {
            LogX.i("LiteJs", "mContext is null ", true);
            return;
        }
        // The listener is notified first, then ACTION_REMOVE_ACCOUNT is broadcast. An exception
        // from the listener skips the broadcast and is logged by class name only.
        context.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    if (logoutListener != null) {
                        LogX.i("LiteJs", "onLogout callback", true);
                        logoutListener.finishSuccessfully();
                    }
                    Intent intent = new Intent("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }catch (Exception e) {
                    LogX.i("LiteJs", "onLogout Exception : " + e.getClass().getSimpleName(), true);
                }
            }
        });
    }

    @JavascriptInterface
    public void callError(String code, String errMsg) {
        LogX.i("LiteJs", LogUtil2.join("callError : ", code, ", errMsg : ", errMsg), true);
        Activity context = activity;
        if (context == null) {
            LogX.i("LiteJs", "mContext is null ", true);
            return;
        }
        // Hands code and errMsg to logoutListener.reportError on the UI thread; with no listener
        // the call only logs.
        context.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    if (logoutListener != null) {
                        LogX.i("LiteJs", "onLogout callback", true);
                        logoutListener.reportError(code, errMsg);
                    }
                }catch (Exception e) {
                    LogX.i("LiteJs", "callError Exception : " + e.getClass().getSimpleName(), true);
                }
            }
        });
    }

    @JavascriptInterface
    public void userInfoChange(final String value, final String key) {
        LogX.i("LiteJs", "userInfoChange name = " + key, true);
        Activity context = activity;
        if (context == null) {
            LogX.i("LiteJs", "mContext is null ", true);
            return;
        }
        context.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    // The "scene" key is broadcast as ACTION_USERINFO_CHANGE with its value; any
                    // other key goes to handleUserInfoChange.
                    if ("scene".equals(key)) {
                        LogX.i("LiteJs", "scene = " + value, true);
                        Intent intent = new Intent("com.hihonor.id.ACTION_USERINFO_CHANGE");
                        intent.putExtra("scene", value);
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        return;
                    }
                    LiteJsBridge.handleUserInfoChange(LiteJsBridge.this, value, key);
                }catch (Exception err) {
                    LogX.e("LiteJs", err.getMessage());
                }
            }
        });
    }

    /**
     * Broadcasts ACTION_HEAD_PIC_CHANGE with value as avatarUrl and name as nickName. Example:
     * userInfoChange("a.png", "Lee") puts avatarUrl "a.png" and nickName "Lee".
     */
    public static void handleUserInfoChange(LiteJsBridge jsBridge, String value, String name) {
        BaseActivity context = jsBridge.activity;
        if (context == null) {
            LogX.i("LiteJs", "mContext is null ", true);
            return;
        }
        LogX.i("LiteJs", "handleUserInfoChange", true);
        Intent intent = new Intent("com.hihonor.id.ACTION_HEAD_PIC_CHANGE");
        intent.putExtra("avatarUrl", value);
        intent.putExtra("nickName", name);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
