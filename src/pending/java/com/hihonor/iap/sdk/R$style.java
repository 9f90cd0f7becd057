/*
 * Holds integer identifiers for two payment themes; the private constructor prevents
 * instantiation.
 */
package com.hihonor.iap.sdk;

/**
 *  Class for accessing style definitions.
 *
 */
public final class R$style {
    public static final int Theme_Hihonor_Payment = 2131952234;

    public static final int Theme_Hihonor_Payment_Translucent = 2131952235;

    private R$style() {
    }
}
