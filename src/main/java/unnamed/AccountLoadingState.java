/*
 * One shared instance marks the home account state as still loading.
 */
package unnamed;

public final class AccountLoadingState implements HomeAccountState {
    public static final AccountLoadingState INSTANCE = new AccountLoadingState();
}
