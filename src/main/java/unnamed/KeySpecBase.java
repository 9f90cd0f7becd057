/*
 * Empty abstract base that marks its subclasses as java.security KeySpec types.
 */
package unnamed;

import java.security.spec.KeySpec;

public abstract class KeySpecBase implements KeySpec {
}
