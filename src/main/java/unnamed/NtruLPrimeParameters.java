package unnamed;

/**
 * Named shared instances of the given values. equals is not overridden, so compare value rather
 * than references.
 */
public final class NtruLPrimeParameters implements Asn1Object {
    public static final NtruLPrimeParameters LEVEL_897 = new NtruLPrimeParameters(897);
    public static final NtruLPrimeParameters LEVEL_1039 = new NtruLPrimeParameters(1039);
    public static final NtruLPrimeParameters LEVEL_1184 = new NtruLPrimeParameters(1184);
    public static final NtruLPrimeParameters LEVEL_1349 = new NtruLPrimeParameters(1349);
    public static final NtruLPrimeParameters LEVEL_1455 = new NtruLPrimeParameters(1455);
    public static final NtruLPrimeParameters LEVEL_1847 = new NtruLPrimeParameters(1847);
    public final int value;

    public NtruLPrimeParameters(int value) {
        this.value = value;
    }
}
