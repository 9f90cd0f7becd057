/*
 * Mutable holder whose single public boolean field callers read and set directly.
 */
package unnamed;

public final class BooleanHolder {
    public boolean enabled;
}
