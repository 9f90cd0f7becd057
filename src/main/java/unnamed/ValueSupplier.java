package unnamed;

/** Supplies a value on request. */
public interface ValueSupplier {
    Object get();
}
