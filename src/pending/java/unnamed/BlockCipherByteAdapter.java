/*
 * Adapts a one-byte transform, supplied by transformByte, to the ByteCipher processBytes contract.
 * Both buffer bounds are checked before any output is written, and then each input byte is mapped
 * to the same offset in out.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.OutputLengthException;

public abstract class BlockCipherByteAdapter
        extends ByteCipherBase
        implements ByteCipher {
    public final BlockCipher cipher;

    public BlockCipherByteAdapter(BlockCipher blockCipher) {
        this.cipher = blockCipher;
    }

    public abstract byte transformByte(byte i);

    @Override
    public int processBytes(byte[] in, int inOff, int inputLen, byte[] out, int outOff) {
        int clen = inputLen;
        // Both length checks run before the loop, so a failing call leaves out unchanged.
        if (inOff + clen > in.length) {
            throw new DataLengthException("input buffer too small");
        } else if (outOff + clen > out.length) {
            throw new OutputLengthException("output buffer too short");
        } else {
            int outOff2 = outOff;
            for (int i = 0; i < clen; i++) {
                // For inOff=0, outOff=4 and inputLen=16, bytes in[0..15] fill out[4..19].
                out[outOff2] = transformByte(in[inOff + i]);
                outOff2++;
            }
            return inputLen;
        }
    }
}
