package unnamed;

/** An ASN.1 string type that reads as text. */
public interface Encodable {
    String getString();
}
