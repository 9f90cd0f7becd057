/*
 * Picks the ControlBranch subclass that will run a backup command, reading the integer
 * "ActionFlag" from the command's parameter Bundle. A null command or a null parameter Bundle
 * yields ControlBranchHap.
 */
package com.hihonor.android.backup.service.logic;

import android.os.Bundle;

import com.hihonor.android.backup.service.utils.BundleUtils;

public class ControlBranchFactory {
    private static final int DEFAULT_VALUE = -1;

    private ControlBranchFactory() {
    }

    public static ControlBranch getControlBranch(ControlThread.BackupCmd backupCmd) {
        if (backupCmd == null || backupCmd.executeParameter == null) {
            return new ControlBranchHap();
        }
        int actionFlag = BundleUtils.getSafeInt(backupCmd.executeParameter, "ActionFlag", -1);
        // A missing flag reads as the default -1, so it takes this branch and yields the cloud
        // branch.
        if (actionFlag < 0) {
            return getControlBranchByPath();
        }
        if (actionFlag == 2 || actionFlag == 3) {
            return new ControlBranchClone();
        }
        if (actionFlag == 4 || actionFlag == 5) {
            return new ControlBranchCloneIos();
        }
        if (actionFlag == 10 || actionFlag == 11) {
            return new ControlBranchCloud();
        }
        // Any other non-negative flag, for example 0 or 7, gets the plain branch.
        return new ControlBranchHap();
    }

    private static ControlBranch getControlBranchByPath() {
        return new ControlBranchCloud();
    }
}
