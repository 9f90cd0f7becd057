/*
 * Abstract subclass of CommonUtils4 that adds no members of its own.
 */
package unnamed;

public abstract class ImplBase extends CommonUtils4 {}
