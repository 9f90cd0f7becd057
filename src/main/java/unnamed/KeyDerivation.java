package unnamed;

/** Derives key bytes from the parameters given to init. */
public interface KeyDerivation {
    void init(DerivationParams params);

    int generateBytes(byte[] out, int outOff, int len);
}
