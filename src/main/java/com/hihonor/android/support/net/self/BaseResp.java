package com.hihonor.android.support.net.self;

/** Envelope of the support server's answers. */
public class BaseResp<T> {
    private Integer code;
    private String message;
    private T data;

    public Integer getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
