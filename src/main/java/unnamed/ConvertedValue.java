package unnamed;

/** A value a ValueConverter made from its input. */
public interface ConvertedValue {
}
