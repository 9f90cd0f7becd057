package unnamed;

/** A function of no arguments with an untyped result; callers cast it. */
public interface ZeroArgFunction extends kotlin.jvm.functions.Function0<Object> {
    Object invoke();
}
