/*
 * Byte stream that collects message bytes and then signs or verifies them in one call, resetting
 * afterwards on every path except the context argument checks. digest and verify use 64-byte
 * signatures; seal and verifyWithContext use 114-byte signatures plus a context array. The mode
 * decides whether reset zeroes the written bytes (modes 1 and 2) or only clears the count.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class CryptoBuffer extends ByteArrayOutputStream {
    public final int mode;

    public CryptoBuffer(int i) {
        this.mode = i;
    }

    public void clearBuffer() {
        Arrays.fill(this.buf, (byte) 0);
    }

    public synchronized byte[] digest(CipherContext cipherContext) {
        byte[] signature;
        signature = new byte[64];
        CipherParams publicParams = cipherContext.getPublicParams();
        byte[] publicKey = new byte[32];
        // The public parameter bytes are copied into a 32-byte array, and only the first count
        // bytes of buf are signed, not its full capacity.
        Preconditions2.copyInto(publicParams.data, publicKey, 0);
        Preconditions2.sign(cipherContext.keyBytes, publicKey, (byte) 0, this.buf, this.count, signature);
        reset();
        return signature;
    }

    public synchronized byte[] seal(Signer signer, byte[] context) {
        byte[] signature;
        signature = new byte[114];
        signer.b(context, this.buf, this.count, signature);
        reset();
        return signature;
    }

    public byte[] getBuffer() {
        switch (this.mode) {
            case 0:
                return this.buf;
            case 3:
                return this.buf;
            case 4:
                return this.buf;
            default:
                return this.buf;
        }
    }

    public synchronized boolean verify(CipherParams cipherParams, byte[] signature) {
        int length = signature.length;
        // A signature of the wrong length fails at once, but the buffer is still reset so that the
        // next message starts empty.
        if (64 != length) {
            reset();
            return false;
        }
        boolean valid = Preconditions2.verify(signature, cipherParams.data, (byte) 0, this.buf, this.count);
        reset();
        return valid;
    }

    public boolean verifyWithContext(Ed448PublicKey pubKey, byte[] context, byte[] signature) {
        synchronized (this) {
            int length = signature.length;
            if (114 != length) {
                reset();
                return false;
            }
            if (context == null) {
                throw new NullPointerException("'ctx' cannot be null");
            }
            // The context may be empty but no longer than 255 bytes. A null or oversized context
            // throws without a reset, so the written bytes stay in the buffer.
            if (context.length > 255) {
                throw new IllegalArgumentException("ctx");
            }
            boolean valid = BackupPrefs.verify(signature, pubKey.publicKeyParams, context, (byte) 0, this.buf, this.count);
            reset();
            return valid;
        }
    }

    @Override
    public void reset() {
        switch (this.mode) {
            case 1:
                synchronized (this) {
                    // Only the written range is zeroed before the count is dropped, so that
                    // message data does not stay in the array.
                    Arrays.fill(this.buf, 0, this.count, (byte) 0);
                    this.count = 0;
                }
                return;
            case 2:
                synchronized (this) {
                    Arrays.fill(this.buf, 0, this.count, (byte) 0);
                    this.count = 0;
                }
                return;
            default:
                super.reset();
                return;
        }
    }
}
