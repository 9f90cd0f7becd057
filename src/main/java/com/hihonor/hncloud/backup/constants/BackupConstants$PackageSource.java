/*
 * Source-only int ids 0 to 2 for where a package comes from; nothing enforces them at runtime.
 */
package com.hihonor.hncloud.backup.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackupConstants$PackageSource {
    int HN_CLOUD = 0;
    int HN_MARKET = 1;
    int HN_MARKET_APK_LINK = 2;
}
