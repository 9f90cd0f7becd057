/*
 * Combines an observer and a Runnable with a boolean navigation-bar change callback.
 */
package unnamed;

public interface NavigationBarListener extends NavigationBarObserver, Runnable {
    void onNavigationBarChange(boolean z);
}
