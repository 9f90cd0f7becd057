/*
 * Abstract subclass of AbstractKeySpec that adds no members of its own.
 */
package unnamed;

public abstract class BaseProcessor extends AbstractKeySpec {
}
