/*
 * Reports a failed conversion of an IP string to an InetAddress. The IP appears in the message,
 * and messageWithCode puts the fixed numeric code before the message as "code: message".
 */
package com.hihonor.hm.networkkit.strategies.exception;

import java.net.UnknownHostException;

import unnamed.StringBuilderHelper;
import unnamed.CodedException;

public class IPConvertException extends UnknownHostException implements CodedException {
    public IPConvertException(String str) {
        super(StringBuilderHelper.concat("ip convert to InetAddress fail, ip=", str));
    }

    @Override // unnamed.CodedException
    public int getCode() {
        return 10006011;
    }

    public String messageWithCode() {
        return getCode() + ": " + getMessage();
    }
}
