/*
 * Serves the clicks of the cloud data management screen from one listener class. The space branch
 * first reports a page event with the membership label taken from upgradeBean. The network
 * settings and retry branches delegate to static handlers on the activity and skip the
 * instrumentation wrapper that the other branches use.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.activity.ManageCloudDataUiController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Type 0 opens space management, 2 and 3 are the screen's network settings and retry clicks, and any
 * other type opens the upgrade page. All are routed through the controller's activity.
 */
public final class ManageCloudDataClickListener implements View.OnClickListener {
    public final int type;
    public final ManageCloudDataUiController activity;
    public ManageCloudDataClickListener(ManageCloudDataUiController activity,int type){
        this.type=type;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view){
        int type=this.type;
        ManageCloudDataUiController manageCloudDataUiController=this.activity;
        // Calling getClass throws NullPointerException here if the controller is null, before any
        // branch runs.
        manageCloudDataUiController.getClass();
        switch(type){
            case 0:
                NBSActionInstrumentation.onClickEventEnter(view);
                Bundle eventBundle=new Bundle();
                // The event is reported before navigating, tagged with this screen's module as its
                // source and the current membership label.
                eventBundle.putString("pageSource","ManageCloudDataActivity_SpaceModule");
                eventBundle.putString("vipStatus",ListUtils2.getMembershipLabel(manageCloudDataUiController.upgradeBean));
                PageTracker.track("ManageCloudDataActivity",eventBundle);
                Bundle spaceCenterBundle=new Bundle();
                // prePage tells the opened page which page the user came from.
                spaceCenterBundle.putString("prePage","ManageSpacePage");
                ActivityRouter.openVipPage(manageCloudDataUiController.activity,spaceCenterBundle,false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            case 2:
                // The click view is handed on to the static handler, which does its own work
                // without the enter and exit calls.
                ManageCloudDataActivity.onNetworkSettingsClick(manageCloudDataUiController.activity, view);
                return;
            case 3:
                ManageCloudDataActivity.onExceptionRetryClick(manageCloudDataUiController.activity, view);
                return;
            default:
                NBSActionInstrumentation.onClickEventEnter(view);
                // Type 1 and any code other than 0, 2 and 3 land here. The upgrade page receives
                // lastUpgradeBean, while the tracked label uses upgradeBean.
                ActivityRouter.INSTANCE.openUpgrade(manageCloudDataUiController.activity,manageCloudDataUiController.lastUpgradeBean);
                NBSActionInstrumentation.onClickEventExit();
                return;
        }
    }
}
