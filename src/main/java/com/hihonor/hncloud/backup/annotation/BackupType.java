package com.hihonor.hncloud.backup.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 备份类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BackupType {
    /** 自动备份 */
    int AUTO_BACKUP = 0;

    /** 手动备份 */
    int HAND_BACKUP = 1;

    /** 空备份 */
    int EMPTY_BACKUP = 2;
}
