package unnamed;

/** Receives the result of a login status query: the login level and whether an account is signed in. */
public interface LoginResultListener {
    void onLoginResult(int loginLevel, boolean isLogin);
}
