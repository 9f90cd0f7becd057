/*
 * Signs and verifies with PSS encoding over an RSA block cipher. init must run first: it unwraps
 * the key and random source, initialises the cipher, sizes emBlock from the modulus and resets the
 * digest, which update then feeds with message bytes. Signing and verification both finish the
 * message hash into mBuffer, then build or check emBlock (zero padding, 0x01, salt, masked with
 * maskGenerate, then hash and trailer byte).
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;

public final class PssSigner implements Signer {
    public final AsymmetricBlockCipher rsaEngine;
    public final Digest digest;
    public final Digest mgfDigest;
    public final int saltLength;
    public final int mgfhLen;
    public final Digest hash;
    public final byte trailer;
    public final int hLen;
    public final byte[] salt;
    public final byte[] mBuffer;
    public byte[] emBlock;
    public int emBits;
    public SecureRandom random;

    public PssSigner(AsymmetricBlockCipher asymmetricBlockCipher,
                     Digest digest,
                     Digest digest2,
                     int saltLength,
                     byte trailer) {
        this.rsaEngine = asymmetricBlockCipher;
        this.digest = digest;
        // hash and digest are the same object, so the salted hash runs on the message digest once
        // the message hash is finished.
        this.hash = digest;
        this.mgfDigest = digest2;
        this.hLen = digest.getDigestSize();

        mgfhLen = digest2.getDigestSize();
        this.saltLength = saltLength;
        salt = new byte[saltLength];
        // Layout: 8 zero bytes, hLen message-hash bytes, then saltLength salt bytes; nothing
        // writes the first 8 bytes, so they stay zero.
        mBuffer = new byte[8 + saltLength + hLen];
        this.trailer = trailer;
    }

    public static void packInt(int v, byte[] out) {
        out[0] = (byte) (v >>> 24);
        out[1] = (byte) (v >>> 16);
        out[2] = (byte) (v >>> 8);
        out[3] = (byte) v;
    }

    public static void clearBytes(byte[] bytes) {
        for (int i = 0; i != bytes.length; i++) {
            bytes[i] = 0;
        }
    }

    @Override
    public final boolean verifySignature(byte[] signature) {
        Digest digest = this.digest;

        if (digest.getDigestSize() != this.hLen) {
            throw new IllegalStateException();
        }

        digest.doFinal(mBuffer, mBuffer.length - hLen - saltLength);
        try {
            byte[] m = rsaEngine.processBlock(0, signature.length, signature);
            // Left-pads the recovered block with zeros, since processBlock can return fewer bytes
            // than emBlock.
            Arrays.fill(emBlock, 0, emBlock.length - m.length, (byte) 0);
            System.arraycopy(m, 0, emBlock, emBlock.length - m.length, m.length);
        } catch (Exception e) {
            return false;
        }

        byte b = emBlock[0];
        int lastBits = emBlock.length * 8 - emBits;
        // Bits above emBits in the first byte must be zero; e.g. a 2048-bit modulus gives emBits
        // 2047, a 256-byte block, lastBits 1 and mask 0x7F, so a first byte of 0x80 fails.
        int mask = 0xFF >>> lastBits;

        if ((b & 0xFF) != (b & mask) || emBlock[emBlock.length - 1] != trailer) {
            clearBytes(emBlock);
            return false;
        }

        // Unmasks the data block with a mask generated from the stored hash, which sits just
        // before the trailer byte.
        byte[] dbMask = maskGenerate(
            emBlock, emBlock.length - hLen - 1, hLen, emBlock.length - hLen - 1
        );

        for (int j = 0; j != dbMask.length; j++) {
            emBlock[j] ^= dbMask[j];
        }

        emBlock[0] &= mask;

        // With a 256-byte block, hLen 32 and saltLength 32, bytes 0 to 189 must be zero and byte
        // 190 must be 0x01.
        for (int i = 0; i != emBlock.length - hLen - saltLength - 2; i++) {
            if (emBlock[i] != 0) {
                clearBytes(emBlock);
                return false;
            }
        }

        if (emBlock[emBlock.length - hLen - saltLength - 2] != 0x01) {
            clearBytes(emBlock);
            return false;
        }

        System.arraycopy(
            emBlock,
            emBlock.length - saltLength - hLen - 1,
            mBuffer,
            mBuffer.length - saltLength,
            saltLength
        );

        // Hashes the zeros, the message hash and the recovered salt, and writes the result into
        // the last hLen bytes of mBuffer to compare with the stored hash.
        this.hash.update(mBuffer, 0, mBuffer.length);
        this.hash.doFinal(mBuffer, mBuffer.length - hLen);

        int off = emBlock.length - hLen - 1;
        for (int i = mBuffer.length - hLen; i != mBuffer.length; i++) {
            if ((emBlock[off++] ^ mBuffer[i]) != 0) {
                clearBytes(mBuffer);
                clearBytes(emBlock);
                return false;
            }
        }

        clearBytes(mBuffer);
        clearBytes(emBlock);
        return true;
    }

    public final byte[] maskGenerate(byte[] mgfSeed, int offset, int length, int maskLength) {
        Digest digest = this.mgfDigest;
        // An extendable-output digest produces the whole mask in one call, with no counter.
        if (digest instanceof Xof) {
            byte[] mask = new byte[maskLength];
            digest.update(mgfSeed, offset, length);
            ((Xof) digest).doOutput(0, maskLength, mask);
            return mask;
        }
        byte[] mask = new byte[maskLength];
        byte[] hashBuf = new byte[this.mgfhLen];
        byte[] counterBytes = new byte[4];
        digest.reset();
        int counter;
        // Each full block hashes the seed followed by a 4-byte big-endian counter; e.g. a 223-byte
        // mask with a 32-byte digest takes 6 full blocks (192 bytes), then 31 bytes of the block
        // for counter 6.
        for (counter = 0; counter < maskLength / this.mgfhLen; counter++) {
            packInt(counter, counterBytes);
            digest.update(mgfSeed, offset, length);
            digest.update(counterBytes, 0, counterBytes.length);
            digest.doFinal(hashBuf, 0);
            int blockLen = this.mgfhLen;
            System.arraycopy(hashBuf, 0, mask, counter * blockLen, blockLen);
        }
        int blockLen = this.mgfhLen;
        int filled = counter * blockLen;
        if (filled < maskLength) {
            packInt(counter, counterBytes);
            digest.update(mgfSeed, offset, length);
            digest.update(counterBytes, 0, counterBytes.length);
            digest.doFinal(hashBuf, 0);
            System.arraycopy(hashBuf, 0, mask, filled, maskLength - filled);
        }
        return mask;
    }

    @Override
    public final byte[] generateSignature() throws InvalidCipherTextException {
        Digest digest = this.digest;
        if (digest.getDigestSize() != this.hLen) {
            throw new IllegalStateException();
        }
        digest.doFinal(mBuffer, mBuffer.length - hLen - saltLength);

        byte[] saltBytes = this.salt;
        int sLen = this.saltLength;
        if (sLen != 0) {
            // random comes from init; with saltLength 0 it is not used.
            this.random.nextBytes(saltBytes);
            System.arraycopy(saltBytes, 0, mBuffer, (mBuffer.length - sLen), sLen);
        }
        byte[] h = new byte[this.hLen];
        Digest hashDigest = this.hash;
        hashDigest.update(mBuffer, 0, mBuffer.length);
        hashDigest.doFinal(h, 0);
        byte[] block = this.emBlock;
        // This relies on emBlock being all zero, as init and the clearBytes calls leave it, so
        // only the 0x01 separator and the salt are written; with a 256-byte block and a 32-byte
        // hash and salt they go to 190 and 191.
        block[(((block.length - sLen) - 1) - this.hLen) - 1] = 0x01;
        System.arraycopy(saltBytes, 0, block, ((block.length - sLen) - this.hLen) - 1, sLen);
        byte[] currentBlock = this.emBlock;
        int hashLen = this.hLen;
        byte[] dbMask = maskGenerate(h, 0, hashLen, currentBlock.length - hashLen - 1);
        for (int i = 0; i != dbMask.length; i++) {
            this.emBlock[i] = (byte) (dbMask[i] ^ this.emBlock[i]);
        }

        byte[] maskedBlock = this.emBlock;
        System.arraycopy(h, 0, maskedBlock, (maskedBlock.length - this.hLen) - 1, this.hLen);
        byte[] encoded = this.emBlock;
        // Clears the top bits beyond emBits, e.g. shift 1 keeps the low 7 bits of the first byte.
        int shift = ((encoded.length * 8) - this.emBits) & 31;
        encoded[0] = (byte) ((255 >>> shift) & encoded[0]);
        encoded[encoded.length - 1] = this.trailer;
        int encodedLength = encoded.length;
        byte[] signature = this.rsaEngine.processBlock(0, encodedLength, encoded);
        // Clearing leaves emBlock zero for the next generateSignature.
        clearBytes(this.emBlock);
        return signature;
    }

    @Override
    public final void init(boolean forSigning, Asn1Object params) {
        RsaKey key;

        // A WrapperParameters supplies both the key and the random source; otherwise signing uses
        // the default random and verifying keeps whatever random was set before.
        if (params instanceof WrapperParameters) {
            WrapperParameters withRandom = (WrapperParameters) params;
            params = withRandom.parameters;
            random = withRandom.random;
        } else if (forSigning) {
            random = Contexts.defaultRandom();
        }

        key = (RsaKey) params;
        rsaEngine.init(forSigning, params);
        int bitLength = key.modulus.bitLength();
        this.emBits = bitLength - 1;
        // Requires room for the hash, the salt and 9 extra bits; e.g. a 32-byte hash with a
        // 32-byte salt needs emBits of at least 521.
        if (emBits < (8 * hLen) + (8 * saltLength) + 9) {
            throw new IllegalArgumentException("key too small for specified hash and salt lengths");
        }

        // Rounds emBits up to whole bytes, since (bitLength + 6) / 8 equals ceil((bitLength - 1) /
        // 8); e.g. a 2048-bit modulus gives 256.
        int len = (bitLength + 6) / 8;

        this.emBlock = new byte[len];
        this.digest.reset();
    }

    @Override
    public final void update(byte b) {
        this.digest.update(b);
    }

    @Override
    public final void update(byte[] in, int off, int len) {
        this.digest.update(in, off, len);
    }
}
