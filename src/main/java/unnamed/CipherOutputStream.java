/*
 * Output filter that runs every written byte through a javax.crypto Cipher and forwards whatever
 * the cipher produces to the wrapped DataOutputStream. Writes call Cipher.update. close calls
 * doFinal to emit the last block, then flushes and closes the underlying stream. Checked
 * exceptions are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.io.InvalidCipherTextIOException;

public final class CipherOutputStream extends FilterOutputStream {
    /**
     * Reused one-byte buffer, so write(int) allocates nothing per call.
     */
    public final byte[] singleByte = new byte[1];
    public final Cipher cipher;

    public CipherOutputStream(DataOutputStream outputStream, Cipher cipher) {
        super(outputStream);
        this.cipher = cipher;
    }

    @Override
    public final void close() {
        // Remembers the first failure instead of throwing at once, so the underlying stream is
        // still flushed and closed when finalisation fails.
        IOException ex = null;
        try {
            byte[] bytes = this.cipher.doFinal();
            if (bytes != null) {
                this.out.write(bytes);
            }
        } catch (GeneralSecurityException e) {
            ex = new InvalidCipherTextIOException("Error during cipher finalisation", e);
        } catch (Exception e2) {
            ex = new IOException("Error closing stream: " + e2);
        }
        try {
            flush();
            this.out.close();
        } catch (IOException e3) {
            // A finalisation error takes precedence over a later flush or close error.
            if (ex == null) {
                ex = e3;
            }
        }
        if (ex != null) {
            throw sneakyThrow(ex);
        }
    }

    @Override
    public final void flush() {
        try {
            this.out.flush();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void write(int i) throws IOException {
        byte[] single = this.singleByte;
        single[0] = (byte) i;
        write(single, 0, 1);
    }

    @Override
    public final void write(byte[] buffer, int i, int i2) throws IOException {
        // update may return null or hold bytes back until a whole block is available, so forwarded
        // output can lag the input until close.
        byte[] update = this.cipher.update(buffer, i, i2);
        if (update != null) {
            this.out.write(update);
        }
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
