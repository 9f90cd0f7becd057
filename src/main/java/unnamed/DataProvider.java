/*
 * Declares a single callback that receives a LimitedOutputStream and returns an arbitrary Object.
 */
package unnamed;

public interface DataProvider {

    Object provide(LimitedOutputStream outputStream);

}
