/*
 * Supplies a VerifierResult through its single getter.
 */
package unnamed;

public interface VerifierProvider {
    VerifierResult getVerifier();
}
