package unnamed;

/** Marks an ASN.1 CHOICE: the object is encoded as whichever alternative it holds. */
public interface PrimitiveProvider {
}
