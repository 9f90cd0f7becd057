// Stand-in for the APM agent's record of one network transaction.
package com.networkbench.agent.impl.instrumentation;

public class NBSTransactionState {
    private int statusCode, errorCode;
    private String errorInfo;

    public void setStatusCode(int code) {
        statusCode = code;
    }

    public void setErrorCode(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }
}
