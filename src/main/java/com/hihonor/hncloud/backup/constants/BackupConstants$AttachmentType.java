/*
 * Int constants 0 to 3 naming attachment kinds; with SOURCE retention, nothing checks them at
 * runtime.
 */
package com.hihonor.hncloud.backup.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackupConstants$AttachmentType {
    int SNAPSHOT = 0;
    int INFO = 1;
    int ICON = 2;
    int APK = 3;
}
