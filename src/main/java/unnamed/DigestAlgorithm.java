package unnamed;

/** A key derivation built on a message digest. */
public interface DigestAlgorithm extends KeyDerivation {
}
