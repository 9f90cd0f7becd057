// Stand-in for the security kit's MAC helper, handing on to javax.crypto.
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Mac;

public final class MacUtil {
    public static byte[] hmacSha256(Key key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(key);
        return mac.doFinal(data);
    }
}
