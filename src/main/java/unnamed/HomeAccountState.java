package unnamed;

/** The home account card's state: AccountLoadingState, or SuccessResult3 with the account. */
public interface HomeAccountState {
}
