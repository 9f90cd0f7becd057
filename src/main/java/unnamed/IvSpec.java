/*
 * Holds an IV together with a mode value and a padding array built by ByteUtils2.copyOf(null).
 */
package unnamed;

import javax.crypto.spec.IvParameterSpec;

public final class IvSpec extends IvParameterSpec {
    public final int mode;
    public final byte[] padding;

    public IvSpec(byte[] iv, int mode) {
        super(iv);
        this.mode = mode;
        padding = ByteUtils2.copyOf((byte[]) null);
    }
}
