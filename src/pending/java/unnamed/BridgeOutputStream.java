/*
 * Adapts an OutputStream to one of several sinks chosen by kind: 0 writes into a DataBuffer, 1
 * feeds a Sha1Digest, 2 feeds a CryptoDigest, and any other value updates a
 * java.security.Signature. Bytes pass straight through with no buffering.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

public final class BridgeOutputStream extends OutputStream {
    public final int kind;
    /**
     * The int constructor leaves this null, so the caller must set it before writing. Its runtime
     * type must match kind or the casts fail.
     */
    public Object target;

    public BridgeOutputStream(int kind) {
        super();
        this.kind = kind;
    }

    private final void reset() {
    }

    private final void release() {
    }

    @Override
    public void close() throws IOException {
        // OutputStream's own close and flush do nothing, so every kind ignores these calls.
        switch (kind) {
            case 0:
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public void flush() throws IOException {
        switch (kind) {
            case 0:
                return;
            default:
                super.flush();
                return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return ((DataBuffer) this.target) + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public final void write(int b) throws IOException {
        // The digests and Signature get only the low 8 bits, so 0x1FF becomes the byte 0xFF, while
        // the DataBuffer receives the int unchanged.
        switch (kind) {
            case 0:
                ((DataBuffer) this.target).writeByte(b);
                return;
            case 1:
                ((Sha1Digest) this.target).update((byte) b);
                return;
            case 2:
                ((CryptoDigest) this.target).update((byte) b);
                return;
            default:
                // Signature failures are rethrown as IOException, keeping the stream's declared
                // exception type.
                try {
                    ((Signature) target).update((byte) b);
                    return;
                } catch (SignatureException e) {
                    throw new IOException(e.getMessage(), e);
                }
        }
    }

    public BridgeOutputStream(DataBuffer buffer) {
        super();
        kind = 0;
        target = buffer;
    }

    @Override
    public void write(byte[] b) throws IOException {
        // Only kind 3 sends the whole array to the Signature here. Other kinds use OutputStream's
        // default, which calls write(b, 0, b.length).
        switch (kind) {
            case 3:
                try {
                    ((Signature) this.target).update(b);
                    return;
                } catch (SignatureException e) {
                    throw new IOException(e.getMessage(), e);
                }
            default:
                super.write(b);
                return;
        }
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        switch (kind) {
            case 0:
                ni1.f(b, "data");
                ((DataBuffer) this.target).write(b, off, len);
                return;
            case 1:
                ((Sha1Digest) this.target).update(b, off, len);
                return;
            case 2:
                ((CryptoDigest) this.target).update(b, off, len);
                return;
            default:
                try {
                    ((Signature) target).update(b, off, len);
                    return;
                } catch (SignatureException e) {
                    throw new IOException(e.getMessage(), e);
                }
        }
    }
}
