/*
 * Implements the ICommonService binder stub for CommonService. Every method first calls
 * CommonService.reportCallingApp. It then either answers from CloudServiceManager,
 * SyncStrategyManager or SyncHisVerManager, or runs a history-version or VIP task and returns its
 * Bundle. The context is the service's appContext, read once at construction, so a later change to
 * that field is not seen here.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.android.hncloud.ICommonService;
import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.android.hncloud.manager.SyncHisVerManager;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.service.CommonService;

import java.util.List;

/** Binder side of ICommonService that CommonService hands out: each call goes on to the managers. */
public final class CommonServiceWrapper extends ICommonService.ICommonServiceStub {
    public final CommonService service;
    public final Context context;

    public CommonServiceWrapper(CommonService service) {
        this.service = service;
        this.context = service.appContext;
    }

    @Override
    public int updateSyncPrompt(int state, int stoppedState, long latestSyncTime) {
        CommonService.reportCallingApp(service);
        ShareCloudTools.logInfo("CommonService", "updateSyncPrompt state: " + state + ", stoppedState: " + stoppedState + ", latestSyncTime: " + latestSyncTime);
        // Only logs the values. The prompt state is not stored, and 0 is always returned.
        return 0;
    }

    @Override
    public long getServerTime(String appName) {
        CommonService.reportCallingApp(service);
        // appName is not used; the time comes from CloudServiceManager alone.
        return CloudServiceManager.getInstance(context).getServerTime();
    }

    @Override
    public Bundle getUserSpace(String appName) {
        CommonService.reportCallingApp(service);
        // An empty Bundle, not null, is returned when there is no space info or usage, so callers
        // must check for the used, limit and free keys.
        Bundle bundle = new Bundle();
        UpgradeBean bean = CloudServiceManager.getInstance(context).getUserSpace();
        if (bean != null && bean.getUsage() != null) {
            bundle.putLong("used", bean.getUsage().getUsed());
            bundle.putLong("limit", bean.getUsage().getLimit());
            bundle.putLong("free", bean.getUsage().getFree());
        }
        return bundle;
    }

    @Override
    public int getSyncStrategyState() {
        CommonService.reportCallingApp(service);
        return SyncStrategyManager.getInstance().getState();
    }

    @Override
    public Bundle deleteHisVer(String appName, String dataCategory, String guid, int[] syncSnList, Bundle bundle) {
        CommonService.reportCallingApp(service);
        // Type 0 marks a delete here; createHisVer passes 1 to the same task class.
        return new HisVerSyncTask(this, appName, dataCategory, guid, syncSnList, bundle, 0).execute();
    }

    @Override
    public Bundle createHisVer(String appName, String dataCategory, List dataList, List<String> requireFields, Bundle bundle) {
        CommonService.reportCallingApp(service);
        return new HisVerSyncTask(this, appName, dataCategory, dataList, requireFields, bundle, 1).execute();
    }

    @Override
    public Bundle queryHisVer(String appName, String dataCategory, String guid, int fromSyncSn, int endSyncSn, int count, Bundle requireFields) {
        CommonService.reportCallingApp(service);
        // execute returns the result Bundle directly, so the binder call waits until the query
        // finishes.
        return new HisVerQueryTask(this, appName, dataCategory, guid, fromSyncSn, endSyncSn, count, requireFields, 0).execute();
    }

    @Override
    public Bundle getVipInfo(String appName, Bundle requireFields) {
        CommonService.reportCallingApp(service);
        return new TaskDispatcher(this, appName, 0, requireFields).execute();
    }

    @Override
    public Bundle getSingleFileLimitSize(String packageName, Bundle bundle) {
        CommonService.reportCallingApp(service);
        // Only packageName is used; the incoming bundle is ignored.
        return SyncHisVerManager.getInstance(context).getSingleFileLimitSize(packageName);
    }
}
