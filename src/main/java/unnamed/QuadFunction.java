package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * Function of four untyped arguments; callers cast the result themselves.
 */
public interface QuadFunction extends FunctionBase {
    Object invoke(Object firstArgument, Object secondArgument, Object thirdArgument, Object fourthArgument);
}
