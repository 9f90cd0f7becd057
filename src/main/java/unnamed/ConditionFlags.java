/*
 * isEnabled is true only when enabled is set and at least one of flagC, role or flagB holds.
 */
package unnamed;

public final class ConditionFlags {
    public boolean flagB;

    public boolean flagC;

    public boolean enabled;

    public final boolean isEnabled(boolean role) {
        return ((flagC || role || flagB) && enabled);
    }

}
