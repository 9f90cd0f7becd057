/*
 * Plain mutable pair of flags, active and enabled, with no logic of its own.
 */
package unnamed;

public final class ToggleState {
    public boolean active;
    public boolean enabled;
}
