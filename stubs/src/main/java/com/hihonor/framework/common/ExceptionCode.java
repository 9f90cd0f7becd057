// Stand-in for the Honor network framework SDK: maps a network exception to an error code.
package com.hihonor.framework.common;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import javax.net.ssl.SSLException;

public final class ExceptionCode {
    public static int getErrorCodeFromException(Exception e) {
        if (e instanceof UnknownHostException) return 1;
        if (e instanceof SocketTimeoutException) return 2;
        if (e instanceof ConnectException) return 3;
        if (e instanceof SSLException) return 4;
        return e == null ? 0 : 99;
    }
}
