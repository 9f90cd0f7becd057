/*
 * Interface that declares no members of its own beyond those of ResultProvider.
 */
package unnamed;

public interface ResultHolder extends ResultProvider {
}
