/*
 * Single-method callback that turns a ChainedResult into another result object.
 */
package unnamed;

public interface ThenCallback {
    Object then(ChainedResult task);
}
