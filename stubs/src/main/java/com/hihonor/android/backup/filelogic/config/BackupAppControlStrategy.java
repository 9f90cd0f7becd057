// Stand-in for the system backup module's app control strategy; its device configuration is not
// present, so there is nothing to load (BackupUtils answers empty lists).
package com.hihonor.android.backup.filelogic.config;

import android.content.Context;

public final class BackupAppControlStrategy {
    private BackupAppControlStrategy() {
    }

    public static void loadAppControlStrategy(Context context) {
    }
}
