/*
 * A value supplier that also reports a Class through getType.
 */
package unnamed;

public interface ClassSupplier extends ValueSupplier {
    Class getType();
}
