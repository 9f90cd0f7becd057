package unnamed;

/** A two-argument function, e.g. a fold step over an ElementContext. */
public interface SuspendFunction {
    Object invoke(Object first, Object second);
}
