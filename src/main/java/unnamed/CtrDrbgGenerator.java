/*
 * Produces random bytes by CTR-DRBG, with key and value (v) as the state. generate encrypts
 * successive counter values of v and then moves key and v on through update. reseed mixes fresh
 * entropy into that state through blockCipherDf. All fields are public and set from outside, and
 * key, value, engine, seedLength and entropySource must be set before generate or reseed.
 * reseedCounter counts the generate calls since the last reseed.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Pack;

/** CTR-DRBG with derivation function (NIST SP 800-90A) over a block cipher; AccountManagerImpl seeds it. */
public final class CtrDrbgGenerator implements BitGenerator {
    /** The derivation function's fixed key 00 01 02 ... 1F. */
    public static final byte[] sharedState = new byte[32];

    static {
        for (int i = 0; i < 32; i++) {
            sharedState[i] = (byte) i;
        }
    }

    public long reseedCounter;
    public boolean isTdea;
    public EntropyProvider entropySource;
    public BlockCipher engine;
    public int seedLength;
    public byte[] key;
    public byte[] value;

    @Override
    public int generate(byte[] output, boolean predictionResistant) {
        // 262144 bits is 32768 bytes; a larger request throws before the state changes.
        if (output.length * 8 > 262144) {
            throw new IllegalArgumentException("Number of bits per request limited to 262144");
        }
        // Past 2^47 requests it returns -1 and gives no output until a reseed resets the counter.
        if (reseedCounter > 140737488355328L) {
            return -1;
        }
        if (predictionResistant) {
            // Prediction resistance reseeds with no additional input before any output is made.
            reseed(null);
        }
        encryptCounter(output);
        // After the output, key and v move on through update with a seed of seedLength/8 zero
        // bytes, so the key that made this output is no longer held.
        update(new byte[seedLength / 8], key, value);
        reseedCounter++;
        return output.length * 8;
    }

    @Override
    public void reseed(byte[] additionalInput) {
        byte[] entropy = entropySource.getEntropy();
        // Entropy shorter than 32 bytes is refused before the state is touched.
        if (entropy.length < 32) {
            throw new IllegalStateException("Insufficient entropy provided by entropy source");
        }
        update(blockCipherDf(seedLength, Arrays.concatenate(entropy, additionalInput)), key, value);
        reseedCounter = 1L;
    }

    /** Fills out with E(key, ++v) blocks, the last one cut to fit. */
    private void encryptCounter(byte[] out) {
        engine.init(true, new KeyParameter(key));
        byte[] block = new byte[value.length];
        for (int i = 0; i < out.length; i += block.length) {
            // Increments v as a big-endian number before each block, carrying from the last byte;
            // for example, trailing bytes 01 FF become 02 00.
            for (int j = value.length - 1; j >= 0 && ++value[j] == 0; j--) {
            }
            engine.processBlock(value, 0, block, 0);
            // The last block is cut to fit; for example, 20 bytes with 16-byte blocks copies 16
            // and then 4.
            System.arraycopy(block, 0, out, i, Math.min(block.length, out.length - i));
        }
    }

    /** CTR_DRBG_Update: key || v become the next seed-length bytes of counter output xored with seed. */
    public void update(byte[] seed, byte[] key, byte[] value) {
        // encryptCounter reads and advances these same arrays, and the result then overwrites
        // them, so key and value are both input and output.
        this.key = key;
        this.value = value;
        byte[] temp = new byte[seed.length];
        encryptCounter(temp);
        // seed must be exactly key.length + value.length bytes long, because temp is split at
        // key.length into the new key and the new v.
        for (int i = 0; i < temp.length; i++) {
            temp[i] ^= seed[i];
        }
        System.arraycopy(temp, 0, key, 0, key.length);
        System.arraycopy(temp, key.length, value, 0, value.length);
    }

    /** Block_Cipher_df: derives bitLength bits from input by BCC chaining under the fixed key, then encrypting. */
    public byte[] blockCipherDf(int bitLength, byte[] input) {
        int bs = engine.getBlockSize();
        int keyLen = seedLength / 8 - bs;
        int n = bitLength / 8;
        // IV block, then S = L || N || input || 0x80, zero padded to whole blocks
        byte[] buf = new byte[((8 + input.length) / bs + 2) * bs];
        Pack.intToBigEndian(input.length, buf, bs);
        Pack.intToBigEndian(n, buf, bs + 4);
        System.arraycopy(input, 0, buf, bs + 8, input.length);
        buf[bs + 8 + input.length] = (byte) 0x80;
        byte[] temp = new byte[keyLen + bs];
        engine.init(true, new KeyParameter(sharedState, 0, keyLen));
        // Each round chains the whole buffer with the counter i in the first four bytes of the IV
        // block, until keyLen + bs bytes are collected; a 32-byte key with 16-byte blocks takes
        // three rounds.
        for (int i = 0; i * bs < temp.length; i++) {
            Pack.intToBigEndian(i, buf, 0);
            byte[] chain = new byte[bs];
            for (int j = 0; j < buf.length; j += bs) {
                for (int k = 0; k < bs; k++) {
                    chain[k] ^= buf[j + k];
                }
                engine.processBlock(chain, 0, chain, 0);
            }
            System.arraycopy(chain, 0, temp, i * bs, Math.min(bs, temp.length - i * bs));
        }
        // The first keyLen bytes become the new key and the next bs bytes the starting block x,
        // which is then encrypted repeatedly until n bytes are filled.
        byte[] x = Arrays.copyOfRange(temp, keyLen, keyLen + bs);
        engine.init(true, new KeyParameter(temp, 0, keyLen));
        byte[] out = new byte[n];
        for (int i = 0; i < n; i += bs) {
            engine.processBlock(x, 0, x, 0);
            System.arraycopy(x, 0, out, i, Math.min(bs, n - i));
        }
        return out;
    }
}
