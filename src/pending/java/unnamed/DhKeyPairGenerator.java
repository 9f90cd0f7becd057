/*
 * Generates Diffie-Hellman key pairs: setListener stores the parameters and passes the prime to a
 * validation call, and getSink reads them, so it must run after setListener. Each getSink call
 * draws a fresh private value from the stored random source and derives the public value from the
 * domain's generator and prime.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class DhKeyPairGenerator
  implements ServiceChannel
{
    public DhKeyParams keyParams;
    
    @Override 
    public final AsymmetricKeyPair getSink()
    {
        BigInteger bigInter = DhUtil.BOUND;
        SecureRandom secureRandom = (SecureRandom) keyParams.random;
        DhDomainParams dhDomainParams = keyParams.domainParams;
        BigInteger bigInteger2 = DhUtil.generatePrivateValue(dhDomainParams, secureRandom);
        BigInteger bigInteger = dhDomainParams.generator;
        BigInteger bigInteger3 = dhDomainParams.prime;
        // Public value is generator^private mod prime; for example generator 2, private 3 and
        // prime 11 give 8.
        bigInteger = bigInteger.modPow(bigInteger2, bigInteger3);
        
        return new AsymmetricKeyPair(new DhPublicKey(bigInteger, dhDomainParams), new DhPrivateKeyParams(bigInteger2, dhDomainParams));
    }
    
    @Override 
    public final void setListener(KgmacMac keySpec)
    {
        // Any KgmacMac that is not a DhKeyParams fails here with a ClassCastException.
        keyParams = ((DhKeyParams)keySpec);
        FileUtilsCore.validate(keyParams.domainParams.prime);
        
        DhDomainParams dhDomainParams = keyParams.domainParams;
        Contexts.current.get().getClass();
    }
}
