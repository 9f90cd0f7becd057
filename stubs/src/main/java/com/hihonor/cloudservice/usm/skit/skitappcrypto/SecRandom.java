// Stand-in for the security kit's random source: SecureRandom.
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import java.security.SecureRandom;

public final class SecRandom {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }
}
