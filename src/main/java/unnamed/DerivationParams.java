package unnamed;

/** Marks the parameters a key derivation takes. */
public interface DerivationParams {
}
