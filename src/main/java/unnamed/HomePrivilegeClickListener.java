/*
 * Click handler for a VIP privilege item. Type 0 opens the privilege details screen and any other
 * type opens the upgrade page. Each branch then reports a click event carrying the level name to
 * PageTracker. Both branches run between NBSActionInstrumentation enter and exit calls.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.hihonor.hncloud.home.adapter.holder.HomePrivilegeItemHolder;
import com.hihonor.hncloud.ui.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomePrivilegeClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 opens details, and every other value opens the upgrade
     * page.
     */
    public final int type;

    public final HomePrivilegeItemHolder holder;

    /**
     * Supplies the details list, level number, level name and upgrade target used on click.
     */
    public final PrivilegeLevel level;

    public HomePrivilegeClickListener(HomePrivilegeItemHolder homePrivilegeItemHolder, PrivilegeLevel privilegeLevel, int i) {
        this.type = i;
        this.holder = homePrivilegeItemHolder;
        this.level = privilegeLevel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        final PrivilegeLevel privilegeLevel = this.level;
        final BaseViewHolder baseViewHolder = this.holder;
        switch (i) {
            case 0:
                NBSActionInstrumentation.onClickEventEnter(view);
                Context context2 = baseViewHolder.getContext2();
                List list = privilegeLevel.details;
                int i12 = privilegeLevel.level;
                PrivilegeNavigator privilegeNavigator = ActivityRouter.navigator;
                // Navigation is skipped when no navigator is registered, but the click is still
                // tracked. The level value is passed for both level arguments.
                if (privilegeNavigator != null) {
                    privilegeNavigator.jumpToPrivilegesDetailsActivity(context2, list, i12, i12);
                }
                Map linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("levelName", privilegeLevel.levelName);
                PageTracker.trackClick("MainVipPage", "learn_more_click", linkedHashMap);
                NBSActionInstrumentation.onClickEventExit();
                break;
            default:
                NBSActionInstrumentation.onClickEventEnter(view);
                final Bundle bundle = new Bundle();
                bundle.putString("prePage", "MainVipPage");
                // Passes prePage set to MainVipPage in the bundle, together with the level's
                // upgradeBean.
                ActivityRouter.INSTANCE.startPage(baseViewHolder.getActivity(), privilegeLevel.upgradeBean, bundle);
                Map linkedHashMap2 = new LinkedHashMap();
                linkedHashMap2.put("levelName", privilegeLevel.levelName);
                PageTracker.trackClick("MainVipPage", "upgrade_click", linkedHashMap2);
                NBSActionInstrumentation.onClickEventExit();
                break;
        }
    }
}
