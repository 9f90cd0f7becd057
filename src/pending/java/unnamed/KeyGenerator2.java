/*
 * Key generator with two modes picked by type: 0 makes 8-byte DES keys with adjusted parity, and
 * any other value makes 32-byte Poly1305 keys. For DES, configure normalizes the requested length
 * to 8. For Poly1305 it always configures 256 bits with the caller's random source.
 */
package unnamed;

import java.security.SecureRandom;

public class KeyGenerator2 extends RandomBytes
{
    public final int type;

    public KeyGenerator2(int type)
    {
        this.type = type;
    }

    @Override
    public void configure(KeyGenParameters key) {
        switch (this.type) {
            case 0:
                super.configure(key);
                int size = this.byteLength;
                // A length of 0 or 7 becomes 8, 8 is kept, and any other length is rejected.
                if (size == 0 || size == 7) {
                    this.byteLength = 8;
                } else if (size != 8) {
                    throw new IllegalArgumentException("DES key must be 64 bits long.");
                }
                // throws if no context is set
                ((ServiceContext) ServicesRegistry.current.get()).getClass();
                return;
            default:
                // The requested strength is ignored; only the random source from key is passed on.
                super.configure(new KeyGenParameters(256, (SecureRandom) key.random));
                return;
        }
    }

    @Override
    public byte[] generateBytes() {
        switch (this.type) {
            case 0:
                byte[] keyBytes = new byte[8];
                // Redraws until the parity-adjusted key is not a weak key, so the loop may run
                // more than once.
                do {
                    this.random.nextBytes(keyBytes);
                    DesKeyUtil.adjustParity(keyBytes);
                } while (DesKeyUtil.isWeakKey(0, keyBytes));
                return keyBytes;
            default:
                byte[] key = super.generateBytes();
                if (key.length != 32) {
                    throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
                }
                // Applies Poly1305 key clamping: it clears the top four bits of bytes 3, 7, 11 and
                // 15 and the low two bits of bytes 4, 8 and 12, e.g. 0xFF becomes 0x0F or 0xFC.
                key[3] = (byte) (key[3] & 15);
                key[7] = (byte) (key[7] & 15);
                key[11] = (byte) (key[11] & 15);
                key[15] = (byte) (key[15] & 15);
                key[4] = (byte) (key[4] & 252);
                key[8] = (byte) (key[8] & 252);
                key[12] = (byte) (key[12] & 252);
                return key;
        }
    }
}
