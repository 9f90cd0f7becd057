/*
 * Digest-style object named NULL that keeps every byte passed to update and hands them back from
 * doFinal. Its output length equals the input length rather than a fixed size.
 */
package unnamed;

public final class PassThroughDigest implements zd0 {

    public final qx1 buffer = new qx1();

    @Override
    public final int doFinal(byte[] output, int offset) {
        qx1 buffer = this.buffer;
        int size = buffer.size();
        // The size is read before copying and reset, so the returned count is the number of bytes
        // handed back. The buffer is then cleared for reuse.
        buffer.a(offset, output);
        this.reset();
        return size;
    }

    @Override
    public final String getAlgorithmName() {
        return "NULL";
    }

    @Override
    public final int getDigestSize() {
        return this.buffer.size();
    }

    @Override
    public final void reset() {
        this.buffer.reset();
    }

    @Override
    public final void update(byte in) {
        try {
            this.buffer.write(in);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void update(byte[] data, int offset, int len) {
        try {
            this.buffer.write(data, offset, len);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
