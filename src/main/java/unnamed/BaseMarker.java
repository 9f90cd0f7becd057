package unnamed;

/**
 * Abstract base for SuspendFunction3 implementations; it adds no members.
 */
public abstract class BaseMarker
implements SuspendFunction3 {
}
