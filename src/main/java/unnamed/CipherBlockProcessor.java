/*
 * Contract for a block cipher engine: init sets direction and parameters, and processBlock turns
 * an input slice into output.
 */
package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;

public interface CipherBlockProcessor
{
    int getInputBlockSize();
    
    int getOutputBlockSize();
    
    void init(boolean forEncryption, Asn1Object param);
    
    byte[] processBlock(int inOff, int inLen, byte[] input)
        throws InvalidCipherTextException;
}
