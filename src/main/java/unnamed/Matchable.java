/*
 * Declares one predicate, matches, over any object; extending Cloneable lets implementations use
 * Object.clone.
 */
package unnamed;

public interface Matchable extends Cloneable {
    boolean matches(Object obj);
}
