package unnamed;

/** Log of the account-service client code; goes to the app's log. */
public final class HnIdLogger {
    public static void i(String tag, String msg, boolean enabled) {
        CloudAppUtils.logInfoIfEnabled(tag, msg, enabled);
    }
}
