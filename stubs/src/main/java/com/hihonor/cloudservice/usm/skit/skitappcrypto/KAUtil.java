// Stand-in for the security kit's key agreement, handing on to javax.crypto.
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.KeyAgreement;

public final class KAUtil {
    public static byte[] ecdhSharedSecret(PrivateKey own, PublicKey peer) throws GeneralSecurityException {
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(own);
        ka.doPhase(peer, true);
        return ka.generateSecret();
    }
}
