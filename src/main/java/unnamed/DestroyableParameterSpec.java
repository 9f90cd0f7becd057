/*
 * Base type for algorithm parameter specs that can also be destroyed; it declares no members of
 * its own.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

import javax.security.auth.Destroyable;

public abstract class DestroyableParameterSpec implements AlgorithmParameterSpec, Destroyable {
}
