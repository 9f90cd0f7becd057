/*
 * Pairs a MessageDigest with one ReleasableResource made per instance, and getVerifier returns
 * that same resource on every call.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestVerifierProvider implements VerifierProvider {
    public final MessageDigest digest;
    public final ReleasableResource verifier = new ReleasableResource();

    public DigestVerifierProvider(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override
    public final VerifierResult getVerifier() {
        return this.verifier;
    }
}
