/*
 * Adds nothing to AbstractKeySpec; subclasses share its base type.
 */
package unnamed;

public abstract class ExtendedBase extends AbstractKeySpec {

}
