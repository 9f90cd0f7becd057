/*
 * Checked exception carrying an int code plus an optional status, module and error-code string,
 * with one constructor for each combination. Fields that a constructor omits stay at 0 or null.
 */
package com.hihonor.hncloud.base.exception;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class CException extends Exception {
    private static final long serialVersionUID = 1;
    /**
     * Unlike the other fields, this one is public and can be read directly without getCode.
     */
    public int code;
    /**
     * Set only by the five-argument constructor and never included in toString.
     */
    private String errorCode;
    private String module;
    private int status;

    public CException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public CException(int code, int status, String message) {
        super(message);
        this.code = code;
        this.status = status;
    }

    public CException(int code, String message, String module) {
        super(message);
        this.code = code;
        this.module = module;
    }

    public CException(int code, int status, String message, String module) {
        super(message);
        this.code = code;
        this.status = status;
        this.module = module;
    }

    public CException(int code, int status, String message, String module, String errorCode) {
        super(message);
        this.code = code;
        this.status = status;
        this.module = module;
        this.errorCode = errorCode;
    }

    public int getCode() {
        return this.code;
    }

    public int getStatus() {
        return this.status;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getModule() {
        return this.module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("{");
        buffer.append("code=");
        buffer.append(this.code);
        // Status is printed only when it is positive, so the 0 left by constructors without a
        // status is omitted; module and message are likewise skipped when null or empty.
        if (this.status > 0) {
            buffer.append(", ");
            buffer.append("status=");
            buffer.append(this.status);
        }
        if (!TextUtils.isEmpty(this.module)) {
            buffer.append(", ");
            buffer.append("module=");
            buffer.append(this.module);
        }
        if (getMessage() != null && !getMessage().isEmpty()) {
            buffer.append(", ");
            buffer.append("message=");
            buffer.append(getMessage());
        }
        // Example: code 5, status 0, module "net", message "x" gives {code=5, module=net,
        // message=x}.
        buffer.append("}");
        return buffer.toString();
    }
}
