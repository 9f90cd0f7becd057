/*
 * Callback pair with one hook for when something starts and one for when it stops.
 */
package unnamed;

public interface StateListener {
    void onStart();

    void onStop();
}
