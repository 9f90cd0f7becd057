/*
 * Marker interface extending BaseScope, with no members of its own.
 */
package unnamed;

public interface Scope extends BaseScope {
}
