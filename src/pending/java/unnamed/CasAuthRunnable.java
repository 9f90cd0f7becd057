/*
 * Reads the CASAuthUrlHONOR entry for the upper-cased app name from the URL configuration and
 * stores it in the static LiteUtil.userId.
 */
package unnamed;

import android.content.Context;

public class CasAuthRunnable implements Runnable {
    final Context context;
    final String appName;

    public CasAuthRunnable(InstanceHolder liteUtil, Context context, String str) {
        this.context = context;
        this.appName = str;
    }

    @Override
    public void run() {
        LiteUtil.userId = UrlConfigReader.readUrl(this.context, this.appName.toUpperCase(), "CASAuthUrlHONOR");
    }
}
