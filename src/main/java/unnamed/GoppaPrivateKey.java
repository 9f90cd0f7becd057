package unnamed;

/** Goppa-code (McEliece) private key: code length n, dimension t, field, Goppa polynomial, permutation and digest name. */
public final class GoppaPrivateKey extends AbstractByteArray {
    public final String digest;
    public int n;
    public int t;
    public GF2mField field;
    public FieldPolynomial goppaPolynomial;
    public Permutation permutation;

    public GoppaPrivateKey(boolean isPrivate, String digest) {
        super(isPrivate);
        this.digest = digest;
    }
}
