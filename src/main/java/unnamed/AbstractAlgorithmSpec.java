/*
 * Empty abstract base that marks subclasses as AlgorithmParameterSpec implementations.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public abstract class AbstractAlgorithmSpec implements AlgorithmParameterSpec {
}
