/*
 * Routes a popup-list click to the owner object, which is cast to the type the kind expects. A
 * wrong owner type therefore fails with ClassCastException on the first click. Kinds 2 and 3 look
 * the position up in a helper's item list, and the home branch looks it up in the menu state's
 * item list. The home branch also reports the clicked entry to analytics.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.activity.SettingsActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.data.MainPopupMenuItem;
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;
import com.hihonor.hncloud.home.HomeMenuDelegate;
import com.hihonor.hncloud.home.R;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Kind 0 forwards clicks to the drive bottom toolbar. Kinds 2 and 3 run the drive delegate's top and
 * wide-screen popup items. Any other kind handles the home popup menu.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind: DriveBottomToolbar for 0, BaseDriveFileMenuDelegate for 2
     * and 3, and HomeMenuDelegate for any other value.
     */
    public final Object owner;

    public MenuItemClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                DriveBottomToolbar.onMoreItemClick((DriveBottomToolbar) this.owner, parent, view, i);
                return;
            case 2:
            case 3:
                BaseDriveFileMenuDelegate delegate = (BaseDriveFileMenuDelegate) this.owner;
                ListPopupHelper helper = this.kind == 2 ? delegate.selectionHelper : delegate.popupHelper;
                // A position past the list end gives a null item, for example position 5 in a
                // three-item list, and then the click only dismisses the popup.
                RequestParams item = i < helper.items.size() ? (RequestParams) helper.items.get(i) : null;
                if (item != null && item.filter != null) {
                    item.filter.onMenuItemSelected(item.sortOrder);
                }
                // Runs on every kind 2 or 3 click, even when no item action ran.
                helper.popupWindow.dismiss();
                return;
            default:
                HomeMenuDelegate homeMenuDelegate = (HomeMenuDelegate) this.owner;
                Preconditions2.checkParameterNotNull(parent, "<unused var>");
                Preconditions2.checkParameterNotNull(view, "<unused var>");
                PopupMenuState popupMenuState = homeMenuDelegate.getMenuHelper();
                HnCloudMainActivity hnCloudMainActivity = homeMenuDelegate.getActivity();
                ArrayList items = popupMenuState.items;
                // Unlike kinds 2 and 3, an out-of-range position here does nothing at all: nothing
                // is reported and the popup stays open.
                MainPopupMenuItem mainPopupMenuItem = i < items.size() ? (MainPopupMenuItem) items.get(i) : null;
                if (mainPopupMenuItem != null) {
                    // Holds the analytics label for the clicked entry. It stays empty for ids that
                    // match none of the branches below but is still reported.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    if (mainPopupMenuItem.getId() == R.string.add_shortcut_icon) {
                        linkedHashMap.put("menuTitle", homeMenuDelegate.getShortcutShown() ? "addShortcutWithRedDot" : "addShortcutWithoutRedDot");
                        // The shortcut flags, menu update and card change happen only when a
                        // shortcut can be created; the menu title is recorded either way.
                        if (ShortcutManager.getInstance().canCreateShortcut()) {
                            AccountSpUtil.putBoolean(hnCloudMainActivity, "shortcut_already_create", true);
                            AccountSpUtil.putBoolean(ShortcutManager.getInstance().context, "shortcut_red_dot_clicked", true);
                            homeMenuDelegate.setMenuItem(true, false, false);
                            hnCloudMainActivity.getViewModel().setCardEnabled(1, false);
                        }
                    } else if (mainPopupMenuItem.getId() == R.string.vip_coupons) {
                        linkedHashMap.put("menuTitle", "Coupon center");
                        ActivityRouter.INSTANCE.openCouponCenter(hnCloudMainActivity);
                    } else if (mainPopupMenuItem.getId() == R.string.bill_title) {
                        linkedHashMap.put("menuTitle", "Renewal management");
                        ActivityRouter.INSTANCE.openRenewalManagement(hnCloudMainActivity);
                    } else if (mainPopupMenuItem.getId() == R.string.str_cbk_setting_name) {
                        linkedHashMap.put("menuTitle", "Settings");
                        ShareCloudTools.logInfo("DomesticActions", "jumpToHnCloudSettingsActivity");
                        // The intent is pinned to this app's own package before the settings
                        // screen is launched.
                        SafeIntent safeIntent = new SafeIntent(new Intent(hnCloudMainActivity, SettingsActivity.class));
                        safeIntent.setPackage(hnCloudMainActivity.getPackageName());
                        ActivityLauncher.startActivitySafely(hnCloudMainActivity, safeIntent);
                    }
                    // Reported for every in-range item, after its action has run.
                    BigIntMath.reportActionBarMenuClick(linkedHashMap);
                    ListPopupWindow listPopupWindow = homeMenuDelegate.getMenuHelper().popupWindow;
                    // The helper's popup window may be null, so it is checked before dismissing.
                    if (listPopupWindow != null) {
                        listPopupWindow.dismiss();
                    }
                }
                return;
        }
    }
}
