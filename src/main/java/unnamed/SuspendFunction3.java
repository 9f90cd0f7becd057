package unnamed;

/** A function of three arguments (coroutine-style callbacks). */
public interface SuspendFunction3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
