package unnamed;

import android.content.Context;

/** The account SDK state of this app process: the login channel of the current sign-in request. */
public final class AccountInfoHolder {
    private static volatile AccountInfoHolder instance;
    public final Context context;
    public String loginChannel;

    private AccountInfoHolder(Context context) {
        this.context = context;
    }

    public static AccountInfoHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountInfoHolder.class) {
                if (instance == null) {
                    instance = new AccountInfoHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
