/*
 * Source-only int ids 0 to 2 for kinds of restore files; any int still compiles where these are
 * meant.
 */
package com.hihonor.hncloud.backup.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackupConstants$RecoverFileType {
    int COMMON_FILE = 0;
    int TAR_FILE = 1;
    int DIFF_PACKET_FILE = 2;
}
