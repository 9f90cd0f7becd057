/*
 * Query interface for a Kotlin function declaration's modifier flags, joined with DeclarationBase
 * and kotlin.Function.
 */
package unnamed;

public interface FunctionModifiers extends DeclarationBase, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
