package unnamed;

/** OCTET STRING holding a seed; content is its bytes. */
public class DomainValidationParams extends DerOctets {
    public final byte[] content;

    public DomainValidationParams(byte[] content) {
        super(content);
        this.content = content;
    }
}
