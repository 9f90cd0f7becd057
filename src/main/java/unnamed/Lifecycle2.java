/*
 * Declares a pair of start and stop calls for a component.
 */
package unnamed;

public interface Lifecycle2 {
    void start();
    void stop();
}
