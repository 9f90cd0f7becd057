package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.bean.UpgradeBean;

/** Click on the home space operation card or its button: runs the card's action for the member. */
public final class SpaceCardClick implements View.OnClickListener {
    public final SpaceCardOperate action;
    public final FragmentActivity activity;
    public final UpgradeBean upgradeBean;

    public SpaceCardClick(SpaceCardOperate action, FragmentActivity activity, UpgradeBean upgradeBean, View view) {
        this.action = action;
        this.activity = activity;
        this.upgradeBean = upgradeBean;
    }

    public SpaceCardClick(View view, SpaceCardOperate action, FragmentActivity activity, UpgradeBean upgradeBean) {
        this(action, activity, upgradeBean, view);
    }

    @Override
    public void onClick(View v) {
        action.jump(activity, upgradeBean);
    }
}
