/*
 * Integer task-kind constants: 1 for backup and 2 for restore.
 */
package com.hihonor.hncloud.backup.task.base;

public class TaskConstants {
    /**
     * 备份task类型
     */
    public static final int TYPE_BACKUP = 1;

    /**
     * 恢复task类型
     */
    public static final int TYPE_RESTORE = 2;
}
