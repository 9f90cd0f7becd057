package unnamed;

import android.content.Context;

/**
 * Names the intent action that AidlClientManager binds with in the account app.
 */
public final class AidlActionHelper {
    private AidlActionHelper() {
    }

    public static String getServiceAction(Context context) {
        return "com.hihonor.id.action.AIDL_SERVICE";
    }
}
