package com.hihonor.hncloud.base.exception;

import java.io.IOException;

/**
 * The server limits this request (HTTP 429): thrown by FlowLimitInterceptor instead of the response.
 */
public class FlowLimitException extends IOException {
    private final int httpCode;

    public FlowLimitException(int httpCode, String message) {
        super(message);
        this.httpCode = httpCode;
    }

    public FlowLimitException(int httpCode, int code, String message) {
        super(code + " " + message);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
