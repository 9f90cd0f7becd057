/*
 * Runs one of three actions against the main activity, chosen by the mode given at construction.
 * Mode 0 starts a sync through the SyncManager singleton. Mode 1 refreshes the home menu items,
 * passing along whether the popup is open. Any other mode decides whether the shortcut guide card
 * should show, records a display event when the card is newly shown, and posts the decision to the
 * add-shortcut view model's card state.
 */
package unnamed;

import android.content.Context;
import android.widget.ListPopupWindow;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.framework.common.StringUtils;
import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.home.HomeMenuDelegate;
import com.hihonor.hncloud.home.viewmodel.HomeAddShortcutCardViewModel;
import com.hihonor.hncloud.home.viewmodel.HomeSyncViewModel;

import kotlin.Pair;

public final class MainActivityRunnable implements Runnable {
    public final HnCloudMainActivity activity;
    /**
     * 0 starts a sync, 1 refreshes the menu, and any other value runs the shortcut-card check.
     */
    public final int mode;

    public MainActivityRunnable(HnCloudMainActivity hnCloudMainActivity, int i) {
        this.mode = i;
        this.activity = hnCloudMainActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        HnCloudMainActivity hnCloudMainActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = HnCloudMainActivity.DEFAULT_CODE;
                // The getClass() call does nothing with the view model except throw if it is null.
                // The sync itself goes through the SyncManager singleton.
                hnCloudMainActivity.getSyncViewModel().getClass();
                SyncManager.instance.startSync();
                return;
            case 1:
                HomeMenuDelegate homeMenuDelegate = hnCloudMainActivity.menuDelegate;
                if (homeMenuDelegate != null) {
                    ListPopupWindow listPopupWindow = homeMenuDelegate.getMenuHelper().popupWindow;
                    // Passes false, whether the popup window is showing (false when there is no
                    // popup window) and true.
                    homeMenuDelegate.setMenuItem(false, listPopupWindow != null ? listPopupWindow.isShowing() : false, true);
                    return;
                }
                // Reached only when menuDelegate was never set. If throwUninitialized returns, the
                // following throw null still ends the path with a NullPointerException.
                Preconditions2.throwUninitialized("menuDelegate");
                throw null;
            default:
                int i3 = HnCloudMainActivity.DEFAULT_CODE;
                MutableLiveData cardState = hnCloudMainActivity.getAddShortcutViewModel().getCardState();
                ShortcutManager shortcutManager = ShortcutManager.getInstance();
                Context context = shortcutManager.context;
                boolean z;
                // The card is considered only in the NA region, with the ShortcutManager enabled
                // and pinning supported. Otherwise the decision is false.
                if (DeviceUtils.isNaRegion() && shortcutManager.enabled && shortcutManager.isPinSupported()) {
                    ConfigManager.getInstance().getClass();
                    // The second argument is the fallback for stringToInteger. The interval is
                    // counted in days because it is multiplied by one day in milliseconds below.
                    int showInterval = StringUtils.stringToInteger(ConfigMonitor.getInstance().getConfigValue("shortcutCreateShowInterval"), 7);
                    ConfigManager.getInstance().getClass();
                    // Maximum number of times the card may have been closed and still show again,
                    // with 3 as the fallback.
                    int showCount = StringUtils.stringToInteger(ConfigMonitor.getInstance().getConfigValue("shortcutCreateShowCount"), 3);
                    int closeCount = AccountSpUtil.getInt(context, "shortcut_card_close_count", 0);
                    long showTime = AccountSpUtil.getLong(context, "shortcut_create_show_time", 0L);
                    // 86400000 ms is one day, 604800000 ms is seven days
                    if (closeCount < showCount && System.currentTimeMillis()
                            - AccountSpUtil.getLong(context, "shortcut_card_close_time", 0L)
                            >= showInterval * 86400000L && System.currentTimeMillis() - showTime > 604800000L) {
                        // All three must hold: fewer closes than showCount, at least showInterval
                        // days since the last close, and more than seven days since the stored
                        // show time. Example with the fallbacks: closeCount 2, closed 8 days ago,
                        // shown 10 days ago gives true. With closeCount 3 the result is false.
                        z = true;
                    } else {
                        z = false;
                    }
                    // When the card qualifies and a show time was stored (greater than 0), that
                    // entry is removed from the preferences file named by the accountSpName
                    // string.
                    if (z && showTime > 0L) {
                        SpUtils.remove(context, AccountUtil.getString(context, "accountSpName"), "shortcut_create_show_time");
                    }
                } else {
                    z = false;
                }
                LogUtil2.logBoolean("checkShortcutGuide: ", "ShortcutManager", z);
                if (z) {
                    Pair pair = (Pair) cardState.getValue();
                    // The display event is tracked only when a state pair already exists and its
                    // first value is false, meaning it is not yet marked as showing. The reported
                    // value is the stored close count plus one.
                    if (pair != null && !((Boolean) pair.getFirst()).booleanValue()) {
                        int i4 = AccountSpUtil.getInt(ShortcutManager.getInstance().context, "shortcut_card_close_count", 0) + 1;
                        Integer num = -1;
                        PageTracker.trackCard("HnCloudMainActivity", "shortcutGuideCard", num, num, null, "display", String.valueOf(i4));
                    }
                }
                Boolean bool = Boolean.FALSE;
                // The posted pair always has false as its second value. postValue lets this run
                // off the main thread, and observers receive the value on the main thread.
                cardState.postValue(new Pair(Boolean.valueOf(z), bool));
                return;
        }
    }

}
