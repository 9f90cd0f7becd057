// Stand-in for the security kit's key helpers, handing on to java.security.
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public final class KeyUtil {
    public static KeyPair genRSAKeyPair(int bits) throws GeneralSecurityException {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(bits);
        return g.generateKeyPair();
    }

    public static KeyPair genECCKeyPair(HiECCurve curve) throws GeneralSecurityException {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec(curve.stdName));
        return g.generateKeyPair();
    }

    public static PublicKey publicKeyFromX509(byte[] encoded, AsymmetricKeyType type) throws GeneralSecurityException {
        return KeyFactory.getInstance(type.name()).generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static String publicKeyToPem(PublicKey key) {
        return "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(key.getEncoded())
                + "\n-----END PUBLIC KEY-----\n";
    }
}
