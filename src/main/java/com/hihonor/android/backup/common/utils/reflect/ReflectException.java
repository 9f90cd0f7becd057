package com.hihonor.android.backup.common.utils.reflect;

/**
 * A reflective lookup or call of InnerReflect failed; carries the cause.
 */
public class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
