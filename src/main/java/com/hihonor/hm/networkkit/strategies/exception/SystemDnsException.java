/*
 * Reports a failed system DNS lookup, with the host in the message. As an UnknownHostException it
 * is caught by handlers for that type, and messageWithCode prefixes its fixed code.
 */
package com.hihonor.hm.networkkit.strategies.exception;

import java.net.UnknownHostException;

import unnamed.StringBuilderHelper;
import unnamed.CodedException;

public class SystemDnsException extends UnknownHostException implements CodedException {
    public SystemDnsException(String str) {
        super(StringBuilderHelper.concat("System dns exception, host=", str));
    }

    @Override // unnamed.CodedException
    public int getCode() {
        return 10006010;
    }

    public String messageWithCode() {
        return getCode() + ": " + getMessage();
    }
}
