/*
 * Interface joining CloudFileSource and UnaryFunction, adding no members.
 */
package unnamed;

public interface DriveMenuDelegate2 extends CloudFileSource, UnaryFunction {}
