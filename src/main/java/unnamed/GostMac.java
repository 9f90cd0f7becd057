package unnamed;

import org.bouncycastle.crypto.macs.GOST28147Mac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/** The GOST 28147-89 MAC (4 bytes), keyed with a key and an IV; hands on to Bouncy Castle. */
public final class GostMac {
    private final GOST28147Mac mac = new GOST28147Mac();

    public void init(CopiedBytesSource params) {
        mac.init(new ParametersWithIV(new KeyParameter(((ByteArrayWrapper) params.delegate).data), params.copy));
    }

    public void update(byte[] in, int inOff, int len) {
        mac.update(in, inOff, len);
    }

    public int doFinal(byte[] out, int outOff) {
        return mac.doFinal(out, outOff);
    }
}
