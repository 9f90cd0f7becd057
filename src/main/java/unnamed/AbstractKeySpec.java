/*
 * Abstract base that marks subclasses as java.security KeySpec types and adds no members.
 */
package unnamed;

import java.security.spec.KeySpec;

public abstract class AbstractKeySpec implements KeySpec {
}
