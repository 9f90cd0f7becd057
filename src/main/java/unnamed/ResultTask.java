package unnamed;

/** Answer of a token refresh: whether the account is still signed in (AccountSDKManager.refreshAccessTokenAndServerToken). */
public interface ResultTask {
    void onLoginStatusQueried(boolean loggedIn);
}
