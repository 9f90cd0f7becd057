// Stand-in for the account SDK: the session token is gone or rejected.
package com.hihonor.honorid.core.exception;

public class TokenInvalidatedException extends Exception {
    public TokenInvalidatedException(String message) {
        super(message);
    }
}
