/*
 * Abstract base that marks its subclasses as AlgorithmParameterSpec values and adds no members.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public abstract class AbstractAlgoSpec implements AlgorithmParameterSpec {
}
