/*
 * Callback with one method for a failure exception and one for a successful result object.
 */
package unnamed;

public interface ResultCallback {
    void onFailure2(Exception exc);

    void onSuccess(Object obj);
}
