/*
 * Source-only int status codes. Codes 0 to 5 run contiguously, while 101 to 103 form a separate
 * block, so a range check over 0 to 5 does not cover them.
 */
package com.hihonor.hncloud.backup.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackupConstants$BackupAppStatus {
    int STATUS_PENDING = 0;
    int STATUS_COLLATING = 1;
    int STATUS_RUNNING = 2;
    int STATUS_PAUSE = 3;
    int STATUS_SUCCESSFUL = 4;
    int STATUS_FAILED = 5;
    int STATUS_NO_DATA = 101;
    int STATUS_APK_NOT_EXISTS = 102;
    int STATUS_APK_FOREGROUND = 103;
}
