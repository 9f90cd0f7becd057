package unnamed;

/** Logs the code a login status check returned. */
public final class LoginResultLogger {
    public static void log(int code) {
        LogUtil2.log(code, "login status result: ", "LoginResultLogger");
    }
}
