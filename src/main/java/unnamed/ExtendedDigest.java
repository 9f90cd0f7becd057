package unnamed;

/** A digest that also tells its internal block length in bytes. */
public interface ExtendedDigest extends Digest {
    int getByteLength();
}
