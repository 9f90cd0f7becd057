/*
 * Fixed set of six FrodoKEM parameter-set constants, each carrying only its name. No equals is
 * defined, so instances compare by identity.
 */
package unnamed;

/** FrodoKEM parameter set; constants carry the names of their algorithm identifiers. */
public final class EncodedSecretParams {
    public static final EncodedSecretParams frodokem640aes = new EncodedSecretParams("frodokem640aes");
    public static final EncodedSecretParams frodokem640shake = new EncodedSecretParams("frodokem640shake");
    public static final EncodedSecretParams frodokem976aes = new EncodedSecretParams("frodokem976aes");
    public static final EncodedSecretParams frodokem976shake = new EncodedSecretParams("frodokem976shake");
    public static final EncodedSecretParams frodokem1344aes = new EncodedSecretParams("frodokem1344aes");
    public static final EncodedSecretParams frodokem1344shake = new EncodedSecretParams("frodokem1344shake");
    public final String name;

    /**
     * The constructor is package-private, so only code in this package can make further instances.
     */
    EncodedSecretParams(String name) {
        this.name = name;
    }
}
