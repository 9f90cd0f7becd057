/*
 * Base for task result objects: holds a result code, a description, an error-module tag and an API
 * call handle. Success means the code is 0.
 */
package com.hihonor.hncloud.backup.task.bean;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import unnamed.ApiCall;
import unnamed.ApiResponse;

@Keep
public abstract class AbstractBean {
    private String describe;

    /**
     * Starts at -1, so a result whose code was never set reports isSuccessful as false.
     */
    protected int code = -1;

    private ApiCall<ApiResponse> call;

    protected String errorModule = "";

    public ApiCall<ApiResponse> getCall() {
        return call;
    }

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public String getErrorModule() {
        return errorModule;
    }

    /**
     * Overrides must call super, as BackupDataUploadResult does before adding its extra success
     * code.
     */
    @CallSuper
    public boolean isSuccessful() {
        return code == 0;
    }

    public void setCall(ApiCall<ApiResponse> call) {
        this.call = call;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @NonNull
    @Override
    public String toString() {
        return "AbstractBean{" + "code=" + code + ", describe='" + describe + '\'' + '}';
    }
}
