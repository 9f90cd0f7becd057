package unnamed;

import kotlin.jvm.functions.Function1;

/** A callback taking one value (Kotlin's one-argument function type). */
public interface SingleArgFunction extends Function1<Object, Object> {
}
