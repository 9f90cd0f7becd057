package unnamed;

import android.content.Context;

/** The app's view of the sign-in state (kept by AccountLoginState) and of the conditions sync waits for. */
public final class LoginManager {
    public static boolean isLogin() {
        return AccountLoginState.isLoggedIn(CommonUtils4.context);
    }

    public static boolean isLogin(Context context) {
        return AccountLoginState.isLoggedIn(context);
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean isLoggedIn(Context context) {
        return AccountLoginState.isLoggedIn(context);
    }

    public static boolean isNotCharging() {
        return !FileUtilsCore.isCharging(CommonUtils4.context);
    }

    /** Refreshes the account tokens; the listener hears onAdded(code) when signed in, else onRemoved(code). */
    public static void queryLoginStatus(Context context, SlotListener listener) {
        AccountLoginState.queryLoginStatus(context, listener);
    }

    public static void checkLogin(Context context, SlotListener listener) {
        queryLoginStatus(context, listener);
    }

    public static void checkLoginState(Context context, SlotListener listener) {
        queryLoginStatus(context, listener);
    }
}
