/*
 * Key-pair generator that passes the parent's generated pair through unchanged except for its
 * public key, which is rebuilt with its point normalized.
 */
package unnamed;

public final class PairCopyingProvider extends DsaKeyPairGenerator {

    /**
     * Returns the generated pair with the public point normalized.
     */
    @Override
    public final AsymmetricKeyPair getSink() {
        final AsymmetricKeyPair sink = super.getSink();
        final CloneableSpec publicKey = (CloneableSpec) sink.publicKey;
        final EcPrivateKeyParams privateKey = (EcPrivateKeyParams) sink.privateKey;
        // The private key object is reused as is. Only the public spec is recreated, keeping the
        // same domain, and the casts throw if the pair holds other key types.
        return new AsymmetricKeyPair(new CloneableSpec(publicKey.point.normalize(), publicKey.domain), privateKey);
    }
}
