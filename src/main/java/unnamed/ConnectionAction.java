package unnamed;

/**
 * A database step run on an SQLite connection (the argument); its result is untyped.
 */
public interface ConnectionAction extends kotlin.jvm.functions.Function1<Object, Object> {
}
