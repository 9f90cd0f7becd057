/*
 * Describes one app's restore failure: the constructor fills the inherited code, description and
 * module, while stage, appInfo and the separate errorCode keep their defaults until assigned.
 */
package unnamed;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

/**
 * 恢复错误错误码 实体
 *
 */
public final class RecoverErrorResult extends AbstractBean {
    public final String appId;
    public int stage;
    public RecoverAppInfo appInfo;
    /**
     * 错误码
     */
    public int errorCode;

    public RecoverErrorResult(int code, String appId, String describe, String errorModule) {
        this.appId = appId;
        this.code = code;
        setDescribe(describe);
        this.errorModule = errorModule;
    }
}
