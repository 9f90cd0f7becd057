/*
 * Callback for animation progress updates and one final end notification.
 */
package unnamed;

public interface AnimationListener {
    void onAnimationUpdate(float progress);
    void onAnimationEnd();
}
