package unnamed;

import org.bouncycastle.crypto.engines.GOST28147Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/** The GOST 28147-89 block cipher (8-byte blocks, 32-byte key); hands on to Bouncy Castle. */
public final class GostEngine {
    private final GOST28147Engine engine = new GOST28147Engine();

    public void init(boolean forEncryption, Asn1Object key) {
        engine.init(forEncryption, new KeyParameter(((ByteArrayWrapper) key).data));
    }

    public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        return engine.processBlock(in, inOff, out, outOff);
    }
}
