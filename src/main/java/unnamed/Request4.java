/*
 * Declares a request's lifecycle steps and state queries, including equivalence checks.
 */
package unnamed;

public interface Request4 {
    boolean isEmpty();
    boolean isResourceSet();
    void clear();
    boolean isComplete();
    boolean isEquivalentTo(Request4 request);
    boolean isRunning();
    void begin();
    void pause();
}
