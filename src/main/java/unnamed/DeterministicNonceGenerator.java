/*
 * Produces deterministic nonces in the range 0 < k < order from a keyed digest chain. seed loads
 * the order, a secret integer and a message value into the persistent key and value buffers.
 * nextNonce then expands value into candidate bytes until a candidate falls in range, and it
 * refreshes key and value after each rejected candidate. seed must run before nextNonce and resets
 * all state on every call; the random-source init always throws.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

public final class DeterministicNonceGenerator implements NonceGenerator {
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    /**
     * Set only by seed; both nextNonce and bitsToInteger depend on it.
     */
    public BigInteger m_order;
    public final CryptoDigest mac;
    public final byte[] value;
    public final byte[] key;

    public DeterministicNonceGenerator(Digest digest) {
        this.mac = new CryptoDigest(digest);
        int size = this.mac.digestSize;
        this.value = new byte[size];
        this.key = new byte[size];
    }

    @Override
    public final void init(BigInteger order, SecureRandom random) {
        throw new IllegalStateException("Operation not supported");
    }

    @Override
    public final BigInteger nextNonce() {
        // Candidate bytes are sized to the byte length of the order, not to the digest size.
        int length = BigIntegerRandom.byteLength(this.m_order);
        byte[] bArr = new byte[length];
        while (true) {
            int i = 0;
            byte[] bArr2 = this.value;
            // Each pass rehashes value and appends its bytes. For example, with a 32-byte digest
            // and a 48-byte order, two passes copy 32 bytes and then 16.
            while (i < length) {
                this.mac.update(bArr2, 0, bArr2.length);
                this.mac.doFinal(bArr2, 0);
                int iMin = Math.min(length - i, bArr2.length);
                System.arraycopy(bArr2, 0, bArr, i, iMin);
                i += iMin;
            }
            BigInteger bArrInt = bitsToInteger(bArr);
            // Zero and values at or above the order are rejected, so the method returns only
            // in-range nonces.
            if (bArrInt.compareTo(ZERO) > 0 && bArrInt.compareTo(this.m_order) < 0) {
                return bArrInt;
            }
            // candidate out of range: update key and value, then try again
            this.mac.update(bArr2, 0, bArr2.length);
            this.mac.update((byte) 0);
            this.mac.doFinal(this.key, 0);
            this.mac.init(new ByteArrayWrapper(this.key));
            this.mac.update(bArr2, 0, bArr2.length);
            this.mac.doFinal(bArr2, 0);
        }
    }

    @Override
    public final boolean isDeterministic() {
        return true;
    }

    @Override
    public final void seed(byte[] bArr, BigInteger bigInteger, BigInteger bigInteger2) {
        this.m_order = bigInteger;
        byte[] bArr2 = this.value;
        // Starting state: value is all 0x01 bytes and key is all 0x00 bytes, each the size of the
        // digest.
        Arrays.fill(bArr2, (byte) 1);
        byte[] bArr3 = this.key;
        Arrays.fill(bArr3, (byte) 0);
        byte[] bArr4 = new byte[BigIntegerRandom.byteLength(bigInteger)];
        byte[] bArrIntegerToBytes = BigIntegerRandom.integerToBytes(bigInteger2);
        int length = bArr4.length;
        int length2 = bArrIntegerToBytes.length;
        // The big-endian bytes are right-aligned in a buffer the order's byte length, so the left
        // side is zero-padded to a fixed width.
        System.arraycopy(bArrIntegerToBytes, 0, bArr4, length - length2, length2);
        byte[] bArr5 = new byte[bArr4.length];
        BigInteger bigIntegerBitsToInteger = bitsToInteger(bArr);
        // One subtraction is enough because bitsToInteger keeps at most the order's bit length,
        // which leaves the value below twice the order.
        if (bigIntegerBitsToInteger.compareTo(this.m_order) >= 0) {
            bigIntegerBitsToInteger = bigIntegerBitsToInteger.subtract(this.m_order);
        }
        byte[] bArrIntegerToBytes2 = BigIntegerRandom.integerToBytes(bigIntegerBitsToInteger);
        int length3 = bArr5.length;
        int length4 = bArrIntegerToBytes2.length;
        System.arraycopy(bArrIntegerToBytes2, 0, bArr5, length3 - length4, length4);
        // There are two rekeying rounds, separated by the bytes 0x00 and 0x01. Each round derives
        // a new key from value, separator, secret and message, then refreshes value under that
        // key.
        this.mac.init(new ByteArrayWrapper(bArr3));
        this.mac.update(bArr2, 0, bArr2.length);
        this.mac.update((byte) 0);
        this.mac.update(bArr4, 0, bArr4.length);
        this.mac.update(bArr5, 0, bArr5.length);
        this.mac.doFinal(bArr3, 0);
        this.mac.init(new ByteArrayWrapper(bArr3, 0, bArr3.length));
        this.mac.update(bArr2, 0, bArr2.length);
        this.mac.doFinal(bArr2, 0);
        this.mac.update(bArr2, 0, bArr2.length);
        this.mac.update((byte) 1);
        this.mac.update(bArr4, 0, bArr4.length);
        this.mac.update(bArr5, 0, bArr5.length);
        this.mac.doFinal(bArr3, 0);
        this.mac.init(new ByteArrayWrapper(bArr3, 0, bArr3.length));
        this.mac.update(bArr2, 0, bArr2.length);
        this.mac.doFinal(bArr2, 0);
    }

    public final BigInteger bitsToInteger(byte[] bArr) {
        BigInteger bigInteger = new BigInteger(1, bArr);
        // Keeps only the leftmost bits that match the order's bit length. For example, 32 input
        // bytes (256 bits) with a 255-bit order are shifted right by 1.
        int iBitLength = (bArr.length * 8) - this.m_order.bitLength();
        return iBitLength > 0 ? bigInteger.shiftRight(iBitLength) : bigInteger;
    }
}
