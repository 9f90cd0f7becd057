package unnamed;

/**
 * Supplies the kotlin.Function that calls are delegated to.
 */
public interface FunctionDelegateProvider {
    kotlin.Function getFunctionDelegate();
}
