/*
 * Kotlin function type that takes four untyped arguments and returns an untyped result.
 */
package unnamed;

public interface QuadFunction extends kotlin.Function {
    Object invoke(Object firstArgument, Object secondArgument, Object thirdArgument, Object fourthArgument);
}
