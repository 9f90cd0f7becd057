/*
 * Sorts the inherited numeric error code into categories using fixed code sets. One code can fit
 * several categories: 11033 is both a network error and login-required.
 */
package unnamed;

public final class AccountApiException extends AbstractBean {
    public final boolean isTokenInvalid() {
        int i = this.code;
        return i == 11068 || i == 102;
    }

    public final boolean isRetryable() {
        int i = this.code;
        return i == 20933 || i == 20934 || i == 22003 || i == 20921 || i == 10031;
    }

    public final boolean isNetworkError() {
        int i = this.code;
        return i == 11000 || i == 11036 || i == 12001 || i == 11033 || i == 11018 || i == 12000 || i == 10035;
    }

    public final boolean isLoginRequired() {
        int i = this.code;
        return i == 11033 || i == 11041 || i == 10101;
    }

    /**
     * Also treats code 22007 as success, beyond what the parent accepts.
     */
    @Override // unnamed.AbstractBean
    public final boolean isSuccessful() {
        return super.isSuccessful() || this.code == 22007;
    }
}
