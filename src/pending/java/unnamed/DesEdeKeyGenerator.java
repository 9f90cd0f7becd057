/*
 * Key generator for triple-DES keys. engineInit turns a requested bit strength into a byte length
 * of 16 or 24. engineGenerateKey fills random bytes, fixes parity, and retries until no DES
 * sub-key is weak and the key passes isRealEDEKey.
 */
package unnamed;

import java.security.SecureRandom;

public final class DesEdeKeyGenerator extends KeyGenerator2 {
    public DesEdeKeyGenerator(int i) {
        super(i);
    }

    @Override
    public final void engineInit(KeyGenSpec params) {
        this.uses = (SecureRandom) params.random;
        // Rounds bits up to bytes. Example: 168 bits gives (168+7)/8 = 21, which is mapped to 24.
        // 112 gives 14, mapped to 16. 0 defaults to 24. Only 192 and 128 pass through unchanged,
        // and any other size throws.
        int i = (params.strength + 7) / 8;
        this.strength = i;
        if (i == 0 || i == 21) {
            this.strength = 24;
        } else if (i == 14) {
            this.strength = 16;
        } else if (i != 24 && i != 16) {
            throw new IllegalArgumentException("DESede key must be 192 or 128 bits long.");
        }
        // fails when no key parameter provider is registered
        Contexts.keyParamProvider.get().getClass();
    }

    @Override
    public final byte[] engineGenerateKey() {
        int strength = this.strength;
        byte[] bArr = new byte[strength];
        int attempts = 0;
        retry:
        while (true) {
            this.uses.nextBytes(bArr);
            DesKeyUtils.setOddParity(bArr);
            // Attempts 1 to 19 retry on a bad key. Attempt 20 skips the retry checks and goes
            // straight to the final check, which throws instead of retrying.
            if (++attempts < 20) {
                // Checks each 8-byte DES sub-key at offsets 0, 8 and, for 24-byte keys, 16.
                for (int offset = 0; offset < strength; offset += 8) {
                    if (DesKeyUtils.isWeakKey(offset, bArr)) {
                        continue retry;
                    }
                }
                if (!DesKeyUtils.isRealEDEKey(bArr)) {
                    continue;
                }
            }
            // final check, also reached once the attempts are used up
            for (int offset = 0; offset < strength; offset += 8) {
                if (DesKeyUtils.isWeakKey(offset, bArr)) {
                    throw new IllegalStateException("Unable to generate DES-EDE key");
                }
            }
            if (!DesKeyUtils.isRealEDEKey(bArr)) {
                throw new IllegalStateException("Unable to generate DES-EDE key");
            }
            return bArr;
        }
    }
}
