/*
 * Process-wide static settings. Context, account and session stay null until assigned, and the
 * region fields are fixed to China values when the class is initialized.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public abstract class GlobalConfig {
    public static Context context;
    public static String accountId;
    public static String session;
    /**
     * Final reference, but the list itself can still be modified.
     */
    public static final ArrayList<String> entries = new ArrayList<>();
    public static boolean sdkInitialized;
    public static int versionCode = 22000500;
    public static int apiLevel = 7;
    public static final boolean isChinaVersion;
    public static final String language;
    public static final String region;

    static {
        isChinaVersion = true;
        language = "zh-cn";
        region = "CN";
    }
}
