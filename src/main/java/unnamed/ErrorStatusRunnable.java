/*
 * Runnable that forwards a login error to the listener of an AccountLoginCallback as a ChangeEvent
 * whose last argument is 1. The type number fixed at construction picks the error code: type 1
 * always sends 3002, while type 0 and any other value pass on the code from the ErrorStatus. Every
 * branch first checks the callback, the status and its reason through Preconditions2 before the
 * event is built.
 */
package unnamed;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

public final class ErrorStatusRunnable implements Runnable {
    public final int type;
    public final AccountLoginCallback callback;
    public final ErrorStatus errorStatus;

    public ErrorStatusRunnable(AccountLoginCallback accountLoginCallback, ErrorStatus errorStatus, int type) {
        this.type = type;
        this.callback = accountLoginCallback;
        this.errorStatus = errorStatus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        AccountLoginCallback loginCallback = this.callback;
        ErrorStatus errorStatus = this.errorStatus;
        switch (type) {
            case 0: {
                // These checks act on the constructor's arguments only when run executes, not when
                // the task is created.
                Preconditions2.requireNotNullParam(loginCallback, "this$0");
                Preconditions2.requireNotNullParam(errorStatus, "$errorStatus");
                int errorCode = errorStatus.getErrorCode();
                String errorReason = errorStatus.getErrorReason();
                Preconditions2.requireNotNullValue(errorReason, "errorStatus.errorReason");
                loginCallback.getListener().onChanged(new ChangeEvent(errorCode, errorReason, 1));
                return;
            }
            case 1: {
                Preconditions2.requireNotNullParam(loginCallback, "this$0");
                Preconditions2.requireNotNullParam(errorStatus, "$errorStatus");
                String errorReason = errorStatus.getErrorReason();
                Preconditions2.requireNotNullValue(errorReason, "errorStatus.errorReason");
                // Example: a status with code 1001 and reason "x" gives ChangeEvent(3002, "x", 1)
                // here, but ChangeEvent(1001, "x", 1) in the other branches.
                loginCallback.getListener().onChanged(new ChangeEvent(3002, errorReason, 1));
                return;
            }
            default: {
                Preconditions2.requireNotNullParam(loginCallback, "this$0");
                Preconditions2.requireNotNullParam(errorStatus, "$errorStatus");
                int errorCode = errorStatus.getErrorCode();
                String errorReason = errorStatus.getErrorReason();
                Preconditions2.requireNotNullValue(errorReason, "errorStatus.errorReason");
                loginCallback.getListener().onChanged(new ChangeEvent(errorCode, errorReason, 1));
                return;
            }
        }
    }
}
