package unnamed;

public final class AccountLoadingState implements Result2 {
    public static final AccountLoadingState INSTANCE = new AccountLoadingState();
}
