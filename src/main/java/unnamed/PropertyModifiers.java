/*
 * Declarations report whether they are const and whether they are lateinit.
 */
package unnamed;

public interface PropertyModifiers extends DeclarationBase {
    boolean isConst();

    boolean isLateinit();
}
