package com.hihonor.android.hncloud.sync.bean;

/**
 * The status every sync SDK call result carries: HTTP status, business code and message.
 */
public class BaseResult {
    protected int httpStatus;

    protected int businessCode;

    protected String message;

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseResult{httpStatus=" + httpStatus + ", businessCode=" + businessCode + ", message='" + message + "'}";
    }
}
