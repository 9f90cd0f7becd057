package unnamed;

import android.content.Context;

/**
 * Keeps the application context of the account SDK; the first caller's context is stored.
 */
public final class AccountSdkContextHolder {
    private static AccountSdkContextHolder instance;

    public final Context context;

    private AccountSdkContextHolder(Context context) {
        this.context = context;
    }

    public static synchronized AccountSdkContextHolder getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new AccountSdkContextHolder(context.getApplicationContext());
        }
        return instance;
    }
}
