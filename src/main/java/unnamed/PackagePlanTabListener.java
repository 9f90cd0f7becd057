/*
 * Keeps a PackagePlanView in step with its TabLayout. Selecting a tab stores its position as the
 * chosen level, colors the tab for the current member level, rebinds the view and hands that
 * level's selected plan to the view's optional callback. Unselecting a tab restores the default
 * colors.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.constants.MembershipLevelConfig;
import com.hihonor.hncloud.vippay.widget.PackagePlanView;

public final class PackagePlanTabListener implements TabLayout.OnTabSelectedListener {
    public final PackagePlanView planView;

    public PackagePlanTabListener(PackagePlanView packagePlanView) {
        this.planView = packagePlanView;
    }

    /**
     * Reselecting the current tab changes nothing.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        PackagePlanView packagePlanView = this.planView;
        // Stored first because the reads below fetch the selected level bean and the selected plan
        // back from planModule.
        packagePlanView.planModule.setSelectedLevelIndex(tab.getPosition());
        View customView = tab.getCustomView();
        // A tab without a custom view skips recoloring but is still rebound and reported.
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(R.id.tvTab);
            // Colors come from the config for the current member level, not for the level of the
            // tab just chosen.
            textView.setBackground(packagePlanView.createTabBackground(MembershipLevelConfig.PackageDetailsLevelConfig.getConfigByLevel(packagePlanView.planModule.getCurrentMemberLevel()).getTabLayoutColorResId()));
            textView.setTextColor(ContextCompat.getColor(packagePlanView.context, MembershipLevelConfig.PackageDetailsLevelConfig.getConfigByLevel(packagePlanView.planModule.getCurrentMemberLevel()).getTabLayoutTextColorResId()));
        }
        packagePlanView.bindLevel(packagePlanView.planModule.getSelectedLevelBean());
        PlanCallback packageCallback = packagePlanView.tabSelectListener;
        // The callback is optional and is only told when it is set.
        if (packageCallback != null) {
            tab.getPosition();
            packageCallback.onPlanReady(packagePlanView.planModule.getCurLevelSelectedPlan());
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(R.id.tvTab);
            textView.setBackground(this.planView.createTabBackground(R.color.vip_member_tab_layout_default));
            textView.setTextColor(ContextCompat.getColor(this.planView.context, R.color.vip_member_tab_layout_text_default));
        }
    }
}
