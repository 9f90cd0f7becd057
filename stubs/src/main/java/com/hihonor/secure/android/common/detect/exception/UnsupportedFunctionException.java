// Stand-in for the Honor Secure SDK UnsupportedFunctionException (served by no registry).
package com.hihonor.secure.android.common.detect.exception;

public class UnsupportedFunctionException extends Exception {
    public UnsupportedFunctionException(String message) {
        super(message);
    }
}
