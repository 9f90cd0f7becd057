/*
 * Serves six different flows of the sync screen with one collector class, where mode picks how
 * each emitted value updates SyncMainActivity. Mode 0 submits the app list and forwards its
 * enabled entries. Modes 1 and 4 refresh all app states, and mode 4 logs the app name first. Mode
 * 2 may show the gallery space tip, and mode 3 refreshes the gallery entry. Any other mode rebinds
 * every adapter row. Every branch returns Unit.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import com.hihonor.hncloud.sync.adapter.SyncAppAdapter;
import com.hihonor.hncloud.sync.viewmodel.SyncViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import java.util.List;

public final class SyncFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final SyncMainActivity activity;

    public SyncFlowCollector(SyncMainActivity syncMainActivity, int i) {
        this.mode = i;
        this.activity = syncMainActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // The cast of each emitted value must match the mode it was built with. A value of another
        // type throws ClassCastException.
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        SyncMainActivity syncMainActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                syncMainActivity.appAdapter.submitList(list);
                ArrayList selectedItems = new ArrayList();
                // Only entries whose enable flag is true are forwarded. The list is still
                // submitted to the adapter in full.
                for (Object item : (Iterable) list) {
                    if (((SyncUIEntity) item).enable) {
                        selectedItems.add(item);
                    }
                }
                // With no enabled entries, the consumer is not called at all, so it never receives
                // an empty list.
                if (!selectedItems.isEmpty()) {
                    syncMainActivity.selectedItemsConsumer.accept(selectedItems);
                }
                return unit;
            case 1:
                Unit unit2 = (Unit) obj;
                syncMainActivity.appAdapter.notifyAppStateChanged("");
                return unit;
            case 2:
                UpgradeBean upgradeBean = (UpgradeBean) obj;
                // A null upgrade bean skips the space check.
                if (upgradeBean != null) {
                    SyncViewModel.checkGallerySpaceTip(syncMainActivity, upgradeBean);
                }
                return unit;
            case 3:
                Unit unit3 = (Unit) obj;
                ShareCloudTools.logInfo("SyncMainActivity", "gallerySyncStatus changed");
                syncMainActivity.appAdapter.notifyAppStateChanged("gallery");
                return unit;
            case 4:
                String str = (String) obj;
                LogUtil2.logWithValue("syncStatus changed appName: ", str, "SyncMainActivity");
                syncMainActivity.appAdapter.notifyAppStateChanged("");
                return unit;
            default:
                Unit unit4 = (Unit) obj;
                SyncAppAdapter syncAppAdapter = syncMainActivity.appAdapter;
                ShareCloudTools.logInfo("SyncAppAdapter", "notifyAppNameChanged itemCount:" + syncAppAdapter.getItemCount());
                // Covers positions 0 up to the item count, so 5 items means positions 0 to 4. A
                // shared payload object is passed with the change.
                syncAppAdapter.notifyItemRangeChanged(0, syncAppAdapter.getItemCount(), SharedInstanceHolder.INSTANCE);
                return unit;
        }
    }
}
