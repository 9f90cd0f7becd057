/*
 * One-argument Function1 over Object, redeclaring invoke with erased Object types.
 */
package unnamed;

/**接受一个参数并返回结果的函数接口。
 */
public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
    Object invoke(Object arg0);
}
