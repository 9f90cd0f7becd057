package unnamed;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

/**
 * 恢复错误错误码 实体
 *
 */
public final class RecoverErrorResult extends AbstractBean {
    public final String backupId;
    public RecoverAppInfo appInfo;
    /**
     * 错误码
     */
    public int errorCode;

    /**
     * Sets the inherited code and errorModule only; the errorCode field declared here is not set
     * and stays 0.
     */
    public RecoverErrorResult(int code, String backupId, String describe, String errorModule) {
        this.backupId = backupId;
        this.code = code;
        setDescribe(describe);
        this.errorModule = errorModule;
    }
}
