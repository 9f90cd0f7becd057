/*
 * Packs one target object and one int so that a single Runnable type can post many different UI
 * actions; run casts the target according to opcode and performs the matching call. Opcodes 0 to 9
 * each select one action, and every other value, including the 10 fixed by the Target constructor,
 * falls through to loading a drawable resource with Glide. Each opcode must be paired with a
 * target of the matching type, since a mismatch fails with ClassCastException inside run.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.widget.PackagePlanView;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;

public final class DispatchRunnable3 implements Runnable {
    public final int opcode;
    public final int arg;
    public final Object target;

    public DispatchRunnable3(Object target, int arg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixes opcode 10, which no case matches, so run takes the Glide branch with arg as a resource
     * id.
     */
    public DispatchRunnable3(int arg, Target target) {
        this.opcode = 10;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        int arg = this.arg;
        switch (opcode) {
            case 0:
                BackupMainActivity.handleLoginStatus((BackupMainActivity) target, arg);
                return;
            case 1:
                ((ThirdAppStatusTask) target).activity.optionsAdapter.notifyItemChanged(arg);
                return;
            case 2:
                DeleteCloudDataActivity.showDeleteFailed((DeleteCloudDataActivity) target, arg);
                return;
            case 3:
                HnPatternHelper.j(arg, (View) target);
                return;
            case 4:
                HwSwitch.a((HwSwitch) target, arg);
                return;
            // Moves the tab indicator to position arg with no offset and, through the true flag,
            // also updates the selected tab.
            case 5:
                ((PackagePlanView) target).tabLayout.setScrollPosition(arg, 0.0f, true);
                return;
            case 6:
                ((RecoverCallback) target).onProgress(arg);
                return;
            case 7:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(arg);
                return;
            case 8:
                ((SideSheetBehavior) target).setState(arg);
                return;
            case 9:
                UpgradeCloudStorageActivity upgradeCloudStorageActivity = (UpgradeCloudStorageActivity) target;
                ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "handleLoginResult else");
                // Without a network the bad-network page wins and the error code is not examined.
                if (!NetworkUtils.isNetworkConnected(upgradeCloudStorageActivity)) {
                    ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "Network is not connected");
                    upgradeCloudStorageActivity.showPageStatus(PageStatus.GET_BAD_NETWORK);
                } else {
                    CommonUtils4.trackNetServerError(null);
                    // When connected, codes 1007 and 5 leave the page status as it was; any other
                    // code shows the data-failure page.
                    if (arg != 1007 && arg != 5) {
                        upgradeCloudStorageActivity.showPageStatus(PageStatus.GET_DATA_FAIL);
                    }
                }
                return;
            default:
                Target imageTarget = (Target) target;
                // Boxing to Integer makes Glide treat the value as an Android resource id rather
                // than a model of another kind.
                Integer resourceId = arg;
                Glide.with(CommonUtils4.context).as(Drawable.class).load(resourceId).into(imageTarget);
                return;
        }
    }
}
