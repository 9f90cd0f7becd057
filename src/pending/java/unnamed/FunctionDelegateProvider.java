package unnamed;

/**
 * Supplies the FunctionBase that calls are delegated to.
 */
public interface FunctionDelegateProvider {
    FunctionBase getFunctionDelegate();
}
