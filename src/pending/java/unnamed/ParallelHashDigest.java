/*
 * ParallelHash digest. Input is cut into 128-byte chunks; each chunk is hashed by blockDigest into
 * blockOutput, which is absorbed into innerDigest, customized with the "ParallelHash" name.
 * Finalization absorbs the encoded block count and output bit length before output is squeezed.
 * reset re-primes innerDigest with the encoded chunk size, and every finish resets, so one
 * instance is reusable. firstBlock, blockCount and bufferPos track the message in progress.
 */
package unnamed;

import org.bouncycastle.crypto.CryptoServicePurpose;

/**ParallelHash 摘要实现。
 */
public final class ParallelHashDigest implements ExtendableOutput, Digest {
    public static final byte[] NAME_BYTES = Strings.toByteArray("ParallelHash");

    public final CustomizedShakeDigest innerDigest;
    public final CustomizedShakeDigest blockDigest;
    public final int blockSize;
    public final int chunkSize;
    public final int outputLength;
    public final byte[] blockBuffer;
    public final byte[] blockOutput;
    public final CryptoServicePurpose purpose;

    public boolean firstBlock;
    public int blockCount;
    public int bufferPos;

    /**
     * StrengthBits is both the security strength and blockSize. blockOutput holds 2*StrengthBits/8
     * bytes, for example 32 bytes at 128 and 64 at 256.
     */
    public ParallelHashDigest(int StrengthBits, int outputSizeBits) {
        this.innerDigest = new CustomizedShakeDigest(NAME_BYTES, StrengthBits, null);
        this.blockDigest = new CustomizedShakeDigest(new byte[0], StrengthBits, new byte[0]);
        this.blockSize = StrengthBits;
        this.chunkSize = 128;
        // Rounds bits up to bytes: 256 bits gives 32, 257 gives 33.
        this.outputLength = (outputSizeBits + 7) / 8;
        this.blockBuffer = new byte[this.chunkSize];
        this.blockOutput = new byte[StrengthBits * 2 / 8];
        this.purpose = CryptoServicePurpose.ANY;

        CryptoUtils.createMac(this);
        Contexts.ensureReady();

        // Priming innerDigest with the chunk size is required before the first update.
        reset();
    }

    /**
     * Copies mid-message state without calling reset, so the copy continues the same message
     * independently.
     */
    public ParallelHashDigest(ParallelHashDigest source) {
        this.innerDigest = new CustomizedShakeDigest(source.innerDigest);
        this.blockDigest = new CustomizedShakeDigest(source.blockDigest);
        this.blockSize = source.blockSize;
        this.chunkSize = source.chunkSize;
        this.outputLength = source.outputLength;
        this.blockBuffer = ByteUtils2.cloneBytes(source.blockBuffer);
        this.blockOutput = ByteUtils2.cloneBytes(source.blockOutput);
        this.purpose = source.purpose;

        this.firstBlock = source.firstBlock;
        this.blockCount = source.blockCount;
        this.bufferPos = source.bufferPos;

        CryptoUtils.createMac(this);
        Contexts.ensureReady();
    }

    /**
     * A partial chunk is flushed as its own block before the count is encoded. For example, 300
     * input bytes make two full chunks plus 44 bytes, so blockCount is 3. The length is then
     * absorbed in bits, outputLen*8.
     */
    public final void finalizeBlock(int outputLen) {
        byte[] cache;
        if (bufferPos != 0) {
            blockDigest.absorb(0, bufferPos, blockBuffer);
            blockDigest.finishInto(0, blockOutput.length, blockOutput);
            innerDigest.absorb(0, blockOutput.length, blockOutput);
            ++blockCount;
            bufferPos = 0;
        }

        cache = CloudUtils.encodeLongTrailingLength(blockCount);
        innerDigest.absorb(0, cache.length, cache);
        cache = CloudUtils.encodeLongTrailingLength(outputLen * 8);
        innerDigest.absorb(0, cache.length, cache);

        firstBlock = false;
    }

    @Override
    public int finishInto(int outputLen, int fixedOutputLen, byte[] out) {
        if (firstBlock) {
            finalizeBlock(outputLength);
        }

        int rv = innerDigest.finishInto(outputLen, fixedOutputLen, out);

        reset();

        return rv;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        if (firstBlock) {
            finalizeBlock(outputLength);
        }

        // Writes outputLength bytes at outOff, then resets for the next message.
        int rv = innerDigest.finishInto(outOff, outputLength, out);

        reset();

        return rv;
    }

    @Override
    public String getAlgorithmName() {
        // Keeps the inner algorithm name after its first six characters.
        return "ParallelHash" + innerDigest.getAlgorithmName().substring(6);
    }

    @Override
    public int getByteLength() {
        return innerDigest.getByteLength();
    }

    @Override
    public int getDigestSize() {
        return outputLength;
    }

    @Override
    public void reset() {
        innerDigest.reset();

        // Clears leftover bytes from the previous message.
        ByteUtils2.clear(blockBuffer);

        // Absorbs the encoded chunk size first, so every message starts with it.
        byte[] cache = CloudUtils.encodeLongMinimal(chunkSize);
        innerDigest.absorb(0, cache.length, cache);

        blockCount = 0;
        bufferPos = 0;
        firstBlock = true;
    }

    @Override
    public void update(byte in) {
        // No bounds check is needed because a full buffer is flushed at once, leaving bufferPos
        // below 128 on entry.
        blockBuffer[bufferPos++] = in;

        if (bufferPos == blockBuffer.length) {
            blockDigest.absorb(0, bufferPos, blockBuffer);
            blockDigest.finishInto(0, blockOutput.length, blockOutput);
            innerDigest.absorb(0, blockOutput.length, blockOutput);
            ++blockCount;
            bufferPos = 0;
        }
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        // A negative length is treated as zero.
        len = Math.max(0, len);

        //
        // fill the current buffer
        //
        int offSet = 0;
        // A partly filled buffer is topped up first to keep byte order. With bufferPos 100 and len
        // 300, 28 bytes fill it and flush it. Then two whole chunks, 256 bytes, are processed, and
        // 16 bytes remain.
        if (bufferPos != 0) {
            for (offSet = 0; offSet < len && bufferPos != blockBuffer.length; ++offSet) {
                blockBuffer[bufferPos++] = in[offSet + inOff];
            }
            if (bufferPos == blockBuffer.length) {
                blockDigest.absorb(0, bufferPos, blockBuffer);
                blockDigest.finishInto(0, blockOutput.length, blockOutput);
                innerDigest.absorb(0, blockOutput.length, blockOutput);
                ++blockCount;
                bufferPos = 0;
            }
        }

        // process whole chunks.
        while (len - offSet >= chunkSize) {
            // Whole chunks are hashed directly from the input without copying into blockBuffer.
            blockDigest.absorb(inOff + offSet, chunkSize, in);
            blockDigest.finishInto(0, blockOutput.length, blockOutput);
            innerDigest.absorb(0, blockOutput.length, blockOutput);
            ++blockCount;
            offSet += chunkSize;
        }


        // load in the remainder.
        while (offSet < len) {
            // Fewer than chunkSize bytes remain here, so they stay buffered for a later update or
            // finalization.
            update(in[offSet + inOff]);
            ++offSet;
        }
    }
}
