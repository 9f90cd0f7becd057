// Stand-in for the app-market SDK entry. The market's own version and agreement come from the
// market app; a device without it has version 0 and no signed agreement.
package com.hihonor.dlinstall;

import android.content.Context;

import com.hihonor.dlinstall.ipc.DlInstallIpcManager;
import com.hihonor.dlinstall.util.InstallUtils;

public final class DownloadInstallClient {
    public static long getSdkVersion() {
        return 20;
    }

    public static long getServiceVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(InstallUtils.MARKET_PACKAGE, 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean checkMarketAgreementSigningStatus(Context context) {
        return false;
    }

    public static DownloadInstallTask.Builder newTaskBuilder(Context context, String pkgName) {
        return new DownloadInstallTask.Builder(context, pkgName);
    }

    public static void registerListener(DownloadInstallV4Listener listener) {
        DlInstallIpcManager.getInstance().listeners.add(listener);
    }

    public static void unregisterListener(DownloadInstallV4Listener listener) {
        DlInstallIpcManager.getInstance().listeners.remove(listener);
    }
}
