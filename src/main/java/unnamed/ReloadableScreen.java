/*
 * A one-method interface whose execute takes no arguments and returns nothing.
 */
package unnamed;

public interface ReloadableScreen {
    void execute();
}
