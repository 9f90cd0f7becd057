package com.hihonor.hncloud.backup.report.restore.bean;

/**
 * 关于恢复的原因编码
 */
public interface CancelRestoreErrorCode {
}
