/*
 * A Kotlin function type that takes six untyped arguments and returns an untyped result.
 */
package unnamed;

public interface SixArgFunction extends kotlin.Function {
    Object invoke(Object input1, Object input2, Object input3, Object input4, Object input5, Object input6);
}
