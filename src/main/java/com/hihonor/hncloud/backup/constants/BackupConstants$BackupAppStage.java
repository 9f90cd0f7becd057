/*
 * Source-only int constants for backup stages. The values rise in declared order, with gaps of 10
 * and a final 200.
 */
package com.hihonor.hncloud.backup.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackupConstants$BackupAppStage {
    int INIT = 0;
    int DATA_PREPARE_FINISH = 10;
    int UPLOAD_APP_DATA = 20;
    int UPLOAD_ASSET_FILE = 30;
    int BACKUP_SUCCESS = 200;
}
