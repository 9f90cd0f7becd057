/*
 * Routes add and remove results to one target chosen by kind. Depending on kind, it counts down a
 * latch, notifies and then clears an AccountLoginManager's pending callbacks, posts the code to
 * view model LiveData, or has a web activity run a CookieSyncRunnable. onAdded and onRemoved use
 * the same kind mapping and differ only in what they post or log. Kind 2 is the one branch that
 * can start work: a needed login reported with code 101 submits a sign-in task instead of posting.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.activity.MarketingWebViewActivity;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.home.report.viewmodel.ActivationProcessViewModel;
import com.hihonor.hncloud.vippay.vm.CouponViewModel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;

/**
 * The target type must match kind: 0 CountDownLatch, 1 AccountLoginManager, 2
 * ActivationProcessViewModel, 3 CouponViewModel, otherwise MarketingWebViewActivity. Any mismatch
 * throws ClassCastException.
 */
public final class AccountCallback implements SlotListener {
    public final Object target;
    /**
     * Set once in the constructor, so an instance takes the same branch in both callbacks for its
     * whole life.
     */
    public final int kind;

    public AccountCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdded(int code) {
        switch (kind) {
            case 0:
                ((CountDownLatch) target).countDown();
                break;
            case 1:
                // Forward to every pending callback, then drop them
                synchronized (((AccountLoginManager) target).pendingCallbacks) {
                    // The list's monitor is held across notifying and clearing, so code that locks
                    // the same list cannot add a callback in between and have it cleared
                    // unnotified.
                    ArrayList callbacks = ((AccountLoginManager) target).pendingCallbacks;
                    // The size is read once, so a callback appended while the loop runs is not
                    // notified and is then removed by the clear below.
                    int size = callbacks.size();
                    int index = 0;
                    while (index < size) {
                        Object callback = callbacks.get(index);
                        index++;
                        ((SlotListener) callback).onAdded(code);
                    }
                    ((AccountLoginManager) target).pendingCallbacks.clear();
                }
                break;
            case 2:
                // Example: with needLogin true and code 101, the flag is cleared and a sign-in
                // task is submitted, and nothing is posted. With needLogin false, or any other
                // code such as 200, the pair (TRUE, code) is posted instead. Clearing the flag
                // first means a second 101 posts rather than signing in again.
                if (((ActivationProcessViewModel) target).getNeedLogin() && code == 101) {
                    ((ActivationProcessViewModel) target).setNeedLogin(false);
                    Context context = CommonUtils4.context;
                    // The SoftReference lets the manager reach this callback without keeping it
                    // strongly reachable.
                    SoftReference softReference = new SoftReference(this);
                    AccountLoginManager accountManager2 = AccountLoginState.manager;
                    AccountSDKManager instance = AccountSDKManager.INSTANCE;
                    AccountManagerImpl accountManagerImpl = new AccountManagerImpl(accountManager2, context, softReference);
                    SignInTask signInTask = new SignInTask(instance, accountManagerImpl, context);
                    TaskManager.INSTANCE.submitTask(signInTask, false);
                    return;
                }
                ((ActivationProcessViewModel) target).errorCodeAndMessage.postValue(new Pair<>(Boolean.TRUE, code));
                break;

            case 3:
                // Success codes and the error codes from onRemoved go to the same LiveData, so
                // observers see only the code itself.
                LogUtil2.log(code, "tryAccountInfo successCode = ", "CouponViewModel");
                ((CouponViewModel) target).mutableCouponList.postValue(code);
                break;

            default:
                MarketingWebViewActivity activity = (MarketingWebViewActivity) target;
                int defaultValue = MarketingWebViewActivity.DEFAULT_FLAG;
                // runOnUiThread runs the runnable on the activity's UI thread, whichever thread
                // delivered the result.
                activity.runOnUiThread(new CookieSyncRunnable(activity));
                break;

        }
    }

    @Override
    public final void onRemoved(int logcode) {
        switch (kind) {
            case 0:
                ((CountDownLatch) target).countDown();
                break;
            case 1:
                // Forward to every pending callback, then drop them
                synchronized (((AccountLoginManager) target).pendingCallbacks) {
                    ArrayList callbacks = ((AccountLoginManager) target).pendingCallbacks;
                    int size = callbacks.size();
                    int index = 0;
                    while (index < size) {
                        Object callback = callbacks.get(index);
                        index++;
                        ((SlotListener) callback).onRemoved(logcode);
                    }
                    ((AccountLoginManager) target).pendingCallbacks.clear();
                }
                break;
            case 2:
                ((ActivationProcessViewModel) target).errorCodeAndMessage.postValue(new Pair<>(Boolean.FALSE, logcode));
                break;

            case 3:
                LogUtil2.log(logcode, "tryAccountInfo errorCode = ", "CouponViewModel");
                ((CouponViewModel) target).mutableCouponList.postValue(logcode);
                break;

            default:
                // This kind only logs the failure code.
                LogUtil2.log(logcode, "login failure error code: ", "MarketingWebViewActivity");
                break;
        }
    }
}
