/*
 * Runs one of several unrelated startup, cleanup or toast actions, chosen by an integer code fixed
 * at construction. Each run dispatches once, touching only the singletons of its branch. Codes 11,
 * 13 and 15 and any unmatched code all show the can-not-connect toast, and code 5 does nothing.
 * The Activity constructor ignores its arguments and produces a code-5 runnable.
 */
package unnamed;

import com.hihonor.hncloud.base.utils.GsonUtil;

import android.app.Activity;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.card.CardInitializer;
import com.hihonor.hncloud.drive.manager.CloudDriveManager;
import com.hihonor.hncloud.drive.manager.DriveClearManager;
import com.hihonor.hncloud.home.R;

/**
 * 按动作编号执行初始化、清理或提示等任务。
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the switch branch in run; codes 0 to 15 have explicit cases.
     */
    public final int action;
    
    public TaskRunnable2(int action) {
        this.action = action;
    }

    private void noOp() {
    }
    
    @Override
    public void run() {
        switch (action) {
            case 0:
                // Stores 1 when the agreement is accepted and 0 otherwise.
                AccountSpUtil.setAgreementConfirmed(AccountSpUtil.isAgreed() ? 1 : 0);
                break;
            case 1:
                TaskManager.INSTANCE.submitTask(new BackgroundTask2(), false);
                break;
            case 2: {
                // Each run replaces the shared SSL factory with a new instance.
                ApiClientHolder.sslFactory = new SslFactory();
                break;
            }
            case 3: {
                AppListRepository repository = AppListRepository.instance;
                // The black-list loader runs asynchronously, while the blacklist field is set
                // synchronously below, so the two may complete in either order.
                AsyncExecutor.INSTANCE.submit(new BlackAppListLoader(repository), true);
                // The settings value read through safeRead is cast to String and parsed as a JSON
                // list of strings.
                repository.blacklist = GsonUtil.GsonToListByType((String) repository.settings.worker.safeRead(new SupplyAdapter(repository.settings, 0)), String.class);
                break;
            }
            case 4:
                CardInitializer.reportAppStart();
                break;
            case 5:
                // Code 5 is a deliberate no-op, which the Activity constructor relies on.
                break;
            case 6:
                CloudDriveUtils.showLongToast(CommonUtils4.context.getString(R.string.check_update_installing));
                break;
            case 7: {
                CloudDriveManager manager = CloudDriveManager.INSTANCE;
                manager.initDriveDateBase();
                break;
            }
            case 8:
                DriveClearManager.INSTANCE.startCacheCleaning();
                break;
            case 9:
                KillAppManager.getInstance().start("HanderKillApp");
                break;
            case 10:
                ToastUtils2.showToast(com.hihonor.hncloud.vippay.R.string.hncloud_server_busy_tips);
                break;
            case 11:
                ToastUtils2.showToast(com.hihonor.hncloud.vippay.R.string.vip_hncloud_can_not_connect_server);
                break;
            case 12:
                ToastUtils2.showToast(com.hihonor.hncloud.vippay.R.string.vip_invitations_sent);
                break;
            case 13:
                ToastUtils2.showToast(com.hihonor.hncloud.vippay.R.string.vip_hncloud_can_not_connect_server);
                break;
            case 14:
                ToastUtils2.showToast(com.hihonor.hncloud.vippay.R.string.vip_invitations_too_frequent);
                break;
            case 15:
                ToastUtils2.showToast(com.hihonor.hncloud.vippay.R.string.vip_hncloud_can_not_connect_server);
                break;
            // Any code outside 0 to 15 falls back to the can-not-connect toast.
            default:
                ToastUtils2.showToast(com.hihonor.hncloud.vippay.R.string.vip_hncloud_can_not_connect_server);
                break;
        }
    }
    
    /**
     * Both arguments are ignored; only the action code is set.
     */
    public TaskRunnable2(Activity activity, boolean isOpenMultiPay) {
        this.action = 5;
    }
}
