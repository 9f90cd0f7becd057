package com.hihonor.cloudservice.usm.skit.skitappcrypto;

/**
 * Custom exception class for password related processing
 */
public class CryptoException extends Exception {
    /**
     * Caller error exceptions can be thrown in the scenario
     *
     * @param message Description of the cause of the exception
     */
    public CryptoException(String message) {
        // Used for argument errors found before any cryptographic call, so there is no cause to
        // attach.
        super(message);
    }

    /**
     * Caller error exceptions can be thrown in the scenario
     *
     * @param message Description of the cause of the exception
     * @param cause   the underlying exception thrown in encryption and decryption
     */
    public CryptoException(String message, Throwable cause) {
        // Wraps the checked JCA exception so callers handle a single type, while the cause keeps
        // the original detail.
        super(message, cause);
    }
}
