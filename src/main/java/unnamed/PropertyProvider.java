/*
 * Single-method lookup that returns a string value for a property name.
 */
package unnamed;

public interface PropertyProvider {
    String getProperty(String property);
}
