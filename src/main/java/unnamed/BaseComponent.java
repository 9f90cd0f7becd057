/*
 * Abstract subclass of DataUtils that adds no members.
 */
package unnamed;

public abstract class BaseComponent extends DataUtils {
}
