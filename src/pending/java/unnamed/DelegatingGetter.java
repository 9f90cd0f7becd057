/*
 * Interface that joins a property base with a no-argument function and exposes the object it
 * delegates to and its getter.
 */
package unnamed;

public interface DelegatingGetter extends PropertyBase, Function0 {
    Object getDelegate();

    DriveListCallbacks getGetter();
}
