/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, when the class
 * loads, and exposes it. On a runtime without that method the field is null.
 */
package unnamed;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSuppression {
    public static final Method ADD_SUPPRESSED_METHOD;

    static {
        Method[] methods = Throwable.class.getMethods();
        Method addSuppressed = null;
        // A name match alone is not enough: the method must take exactly one parameter of type
        // Throwable, and the first such match is kept.
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Object parameterType;
                if (parameterTypes.length != 1) {
                    parameterType = null;
                } else {
                    parameterType = parameterTypes[0];
                }

                if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                    addSuppressed = method;
                    break;
                }
            }
        }
        // Null when no match was found, so callers must check it before invoking.
        ADD_SUPPRESSED_METHOD = addSuppressed;

        // The getSuppressed lookup result is not kept
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
