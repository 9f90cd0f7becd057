package unnamed;

/** The digest kind kept for an algorithm identifier. */
public final class DigestConfig {
    public final int kind;

    public DigestConfig(int kind) {
        this.kind = kind;
    }
}
