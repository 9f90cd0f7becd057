/*
 * One click listener class serves several buttons of IncreaseEntryActivity. The action code given
 * at construction picks which static handler of the activity runs, and that handler receives the
 * activity and the clicked view.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.activity.IncreaseEntryActivity;

/**
 * 增额入口页面点击监听器
 */
public final class IncreaseEntryClickListener implements View.OnClickListener {
    /** 当前页面实例 */
    public final IncreaseEntryActivity activity;

    /** 按钮对应的动作类型 */
    public final int action;

    /**
     * 构造函数
     *
     * @param activity 页面实例
     * @param action 动作类型
     */
    public IncreaseEntryClickListener(IncreaseEntryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        IncreaseEntryActivity activity = this.activity;
        // Codes 0, 1 and 2 map to the wifi, about-app and network-status handlers. Any other code,
        // for example 3 or -1, falls to onSwitchClick.
        switch (i) {
            case 0:
                IncreaseEntryActivity.onOpenWifiClick(activity, view);
                return;
            case 1:
                IncreaseEntryActivity.onAboutAppClick(activity, view);
                return;
            case 2:
                IncreaseEntryActivity.onNetworkStatusClick(activity, view);
                return;
            default:
                IncreaseEntryActivity.onSwitchClick(activity, view);
                return;
        }
    }
}
