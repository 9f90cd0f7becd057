/*
 * A callback that shows or hides a title bar according to a boolean.
 */
package unnamed;

public interface TitleBarController {

    void setTitleBarVisible(boolean visible);

}
