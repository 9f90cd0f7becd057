package unnamed;

/**
 * Abstract base for Function3 implementations; it adds no members.
 */
public abstract class BaseMarker
implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
