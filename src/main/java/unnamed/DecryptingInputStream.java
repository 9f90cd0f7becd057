/*
 * Decrypts a wrapped stream on the fly: both read methods serve plaintext from a buffer and refill
 * it through fillBuffer only when it is empty. fillBuffer passes 512-byte ciphertext chunks
 * through Cipher.update until some bytes come out. At end of input it calls finishCipher, whose
 * finished flag limits doFinal to a single run shared with close.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.io.InvalidCipherTextIOException;

public final class DecryptingInputStream
    extends FilterInputStream {
    public final byte[] inputBuffer = new byte[512];
    public byte[] output;
    /**
     * Valid plaintext is output[outputPos, outputEnd); equal values mean the buffer is empty.
     */
    public int outputPos;
    public int outputEnd;
    public boolean finished = false;
    public final Cipher cipher;

    public DecryptingInputStream(DataInputStream dataInputStream, Cipher cipher) {
        super(dataInputStream);
        this.cipher = cipher;
    }

    /**
     * Returns null once finished, so later calls skip doFinal; a padding or tag failure becomes
     * InvalidCipherTextIOException.
     */
    public final byte[] finishCipher()
        throws InvalidCipherTextIOException {
        try {
            if (!finished) {
                finished = true;
                return cipher.doFinal();
            }
            return null;
        } catch (GeneralSecurityException generalSecurityException) {
            throw new InvalidCipherTextIOException("Error finalising cipher", generalSecurityException);
        }
    }

    @Override
    public final int available() {
        return outputEnd - outputPos;
    }

    public final int fillBuffer()
        throws IOException {
        if (!finished) {
            outputEnd = outputPos = 0;
            int n;
            // update may return null or no bytes while it holds back a partial block, so reading
            // continues until output appears.
            while ((n = outputEnd) == 0) {
                int n2;
                if ((n2 = in.read(inputBuffer)) == -1) {
                    output = finishCipher();
                    if (output != null && (n = output.length) != 0) {
                        outputEnd = n;
                        return n;
                    }
                    return -1;
                }
                output = cipher.update(inputBuffer, 0, n2);
                if ((output == null))
                    continue;
                outputEnd = output.length;
            }
            return n;
        }
        return -1;
    }

    @Override
    public final void close()
        throws IOException {
        try {
            in.close();
        } finally {
            if (!finished) {
                // Runs even if closing the input throws; an exception from finishing then replaces
                // the close exception.
                finishCipher();
            }
        }
        outputPos = 0;
        outputEnd = 0;
    }

    @Override
    public final void mark(int n) {
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read()
        throws IOException {
        if (outputPos >= outputEnd) {
            if (fillBuffer() < 0) {
                return -1;
            }
        }
        byte[] byArray = output;
        int n = outputPos;
        outputPos = n + 1;
        return byArray[n] & 0xFF;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final long skip(long l) {
        if (l > 0L) {
            // Skips only buffered plaintext and never refills, so it returns 0 on an empty buffer
            // even if input remains.
            int n = (int) Math.min(l, (long) available());
            outputPos += n;
            return n;
        }
        return 0L;
    }

    @Override
    public final int read(byte[] byArray, int n, int n2)
        throws IOException {
        if (outputPos >= outputEnd) {
            if (fillBuffer() < 0) {
                return -1;
            }
        }
        // Short reads are normal: at most the current buffer is copied per call.
        int n3 = Math.min(n2, available());
        System.arraycopy(output, outputPos, byArray, n, n3);
        outputPos += n3;
        return n3;
    }
}
