package unnamed;

/** Classic McEliece private key: delta, c, g, alpha and s, kept joined in that order. */
public final class SphincsKeyParams extends AbstractByteArray {
    public final SphincsParams params;
    public final byte[] privateKey;

    public SphincsKeyParams(SphincsParams params, byte[] delta, byte[] c, byte[] g, byte[] alpha, byte[] s) {
        super(true);
        this.params = params;
        byte[] all = new byte[delta.length + c.length + g.length + alpha.length + s.length];
        int off = 0;
        for (byte[] part : new byte[][]{delta, c, g, alpha, s}) {
            System.arraycopy(part, 0, all, off, part.length);
            off += part.length;
        }
        this.privateKey = all;
    }
}
