/*
 * Combines BaseContract and ErrorReporter into one type without adding members.
 */
package unnamed;

public interface ProviderContract extends BaseContract, ErrorReporter {
}
