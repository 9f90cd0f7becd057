/*
 * Feeds every byte returned by the read methods into a digest, so the hash covers what the caller
 * read through this stream. mode fixes how digest is cast: 0 means Sha1Digest and any other value
 * means CryptoDigest. If the mode and the digest's class do not match, the first read that returns
 * data throws ClassCastException.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class DigestingInputStream extends FilterInputStream {
    public final int mode;

    public final Object digest;

    public DigestingInputStream(FilterInputStream filterInputStream, Object digest, int mode) {
        super(filterInputStream);
        this.mode = mode;
        this.digest = digest;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        switch (this.mode) {
            case 0:
                int read = this.in.read();
                // End of stream returns -1 and is not hashed; the cast turns 0 to 255 into the
                // signed byte that update takes.
                if (read >= 0) {
                    ((Sha1Digest) this.digest).update((byte) read);
                }
                return read;
            default:
                int read2 = this.in.read();
                if (read2 >= 0) {
                    ((CryptoDigest) this.digest).update((byte) read2);
                }
                return read2;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0:
                // Only the count actually read, not length, is hashed, starting at offset.
                int read = this.in.read(buffer, offset, length);
                if (read > 0) {
                    ((Sha1Digest) this.digest).update(buffer, offset, read);
                }
                return read;
            default:
                int read2 = this.in.read(buffer, offset, length);
                // A read that returns 0 bytes also reaches update here, with a length of 0.
                if (read2 >= 0) {
                    ((CryptoDigest) this.digest).update(buffer, offset, read2);
                }
                return read2;
        }
    }
}
