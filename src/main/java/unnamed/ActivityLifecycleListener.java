/*
 * Dispatches Android activity lifecycle events on kind, and every callback does nothing for any
 * kind the code does not handle. For kind 0 it counts created activities in a static counter and
 * counts started activities on the tracker. On creation it also keeps a first-visit timestamp and
 * a visit count for the current day in shared preferences. On resume it closes the account dialog
 * when a different activity comes to the front, then remembers the resumed activity. For every
 * other kind, only onActivityResumed acts: it refreshes the language map once the locale has
 * changed, no refresh is running, the network is up and every language string is empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.receiver.SwitchLanguageReceiver;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * One class serving two targets chosen by kind. Kind 0 treats target as AppActivityTracker.
 * Otherwise only onActivityResumed acts, treating target as SwitchLanguageReceiver.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Cast on every use, so a target of the wrong class for its kind fails with ClassCastException
     * at the first callback that casts it.
     */
    public final Object target;
    public final int kind;

    public ActivityLifecycleListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void onCreateStub(Activity activity, Bundle savedInstanceState) {
    }

    private void onDestroyStub(Activity activity) {
    }

    private void onPauseStub(Activity activity) {
    }

    private void onStopStub(Activity activity) {
    }

    private void onSaveInstanceStub(Activity activity, Bundle outState) {
    }

    private void onRestoreStub(Activity activity, Bundle outState) {
    }

    private void onStartStub(Activity activity) {
    }

    private void onResumeStub(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle p1) {
        switch (this.kind) {
            case 0: {
                // The counter is static and shared, and it rises before the daily check, so a
                // value of 1 below means this is the only created activity still alive.
                AppActivityTracker.activityCount++;
                LogUtil2.logWithValue(new StringBuilder("onActivityCreated activityCnt: "), AppActivityTracker.activityCount, "AccountContext");
                // A result of -1 is the default and means no timestamp has been stored yet, so
                // this is the first visit on record and the count starts at 1.
                long loadData = SpUtils.getLong(-1L, CommonUtils4.context, "active_dialog", "first_time_on_that_day");
                if (loadData == -1) {
                    SpUtils.putLong(System.currentTimeMillis(), CommonUtils4.context, "active_dialog", "first_time_on_that_day");
                    BigIntMath.setVisitAppCountOfDay(1);
                } else {
                    SimpleDateFormat dateFormat = TimeUtil.dateFormat;
                    // Compares the calendar date of the stored timestamp in the system zone with
                    // today. For example, a value stored at 23:50 yesterday differs from today, so
                    // the timestamp is replaced and the count resets to 1.
                    boolean isEqual = Instant.ofEpochMilli(loadData).atZone(ZoneId.systemDefault()).toLocalDate()
                            .isEqual(LocalDate.now());
                    if (!isEqual) {
                        SpUtils.putLong(System.currentTimeMillis(), CommonUtils4.context, "active_dialog", "first_time_on_that_day");
                        BigIntMath.setVisitAppCountOfDay(1);
                    } else {
                        // Only a fresh entry counts as a visit, so opening a second activity on
                        // the same day leaves the count alone. For example, a stored count of 2
                        // becomes 3.
                        if (AppActivityTracker.activityCount == 1) {
                            int i = 1 + SpUtils.getInt(CommonUtils4.context, 0, "active_dialog", "visit_app_count_of_day");
                            ShareCloudTools.logInfo("ActiveDialogSpUtil", "addVisitAppCountOfDay count: " + i);
                            BigIntMath.setVisitAppCountOfDay(i);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity p1) {
        switch (this.kind) {
            case 0: {
                // Pairs with the increment in onActivityCreated, so the counter tracks activities
                // that are created and not yet destroyed.
                AppActivityTracker.activityCount--;
                LogUtil2.logWithValue(new StringBuilder(" onActivityDestroyed activityCnt = "), AppActivityTracker.activityCount, "AccountContext");
                return;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity p1) {
        switch (this.kind) {
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.kind) {
            case 0: {
                // The dialog is checked only when it is showing and the resumed activity can host
                // fragments.
                if (CommonUtils.isAccountDialogShowing && activity instanceof FragmentActivity) {
                    Reference activityRef = ((AppActivityTracker) this.target).currentActivityRef;
                    // Skipped when no activity has been recorded yet or when the recorded one has
                    // been garbage collected.
                    if (activityRef != null && activityRef.get() != null) {

                        boolean isCurrentActivity = activity == ((AppActivityTracker) this.target).currentActivityRef.get();
                        // A different activity came to the front, so the dialog is closed and an
                        // ActivityActionRunnable for the new activity is posted to the UI thread.
                        if (!isCurrentActivity) {
                            CommonUtils.closeAccountDialog();
                            activity.runOnUiThread(new ActivityActionRunnable((FragmentActivity) activity, 0));
                        }
                    }
                }
                ((AppActivityTracker) this.target).currentActivityRef = new WeakReference<>(activity);
                return;
            }
        }
        // Reached only for kinds other than 0, because case 0 returns above.
        if (((SwitchLanguageReceiver) this.target).localeChanged && !((SwitchLanguageReceiver) this.target).refreshing && NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            ConfigManager.getLanguageConfigRepo();
            if (LanguageStrings.isAllEmpty()) {
                ((SwitchLanguageReceiver) this.target).refreshLanguageMap();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity p1, Bundle p2) {
        switch (this.kind) {
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity p1) {
        switch (this.kind) {
            case 0: {
                ((AppActivityTracker) this.target).startedCount = (((AppActivityTracker) this.target).startedCount + 1);
                return;
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity p1) {
        switch (this.kind) {
            case 0: {
                ((AppActivityTracker) this.target).startedCount = (((AppActivityTracker) this.target).startedCount - 1);
                return;
            }
        }
    }
}
