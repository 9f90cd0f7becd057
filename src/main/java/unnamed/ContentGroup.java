package unnamed;

/** Animation content that a KeyPath can find by name. */
public interface ContentGroup {
    String getName();
}
