package unnamed;

/** The home account card's state: AccountLoadingState, or AccountLoadedState with the account. */
public interface HomeAccountState {
}
