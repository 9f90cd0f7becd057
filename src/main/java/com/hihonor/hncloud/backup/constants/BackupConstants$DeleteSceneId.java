/*
 * Source-only int ids 1 to 3 for delete scenes. No constant is 0, so an unset int field matches
 * none of them.
 */
package com.hihonor.hncloud.backup.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackupConstants$DeleteSceneId {
    int CANCEL = 1;
    int OVERDUE = 2;
    int FAIL = 3;
}
