/*
 * Routes clicks from several kinds of list rows to one of six branches, picked by the type code
 * given at construction. Each branch casts target and item to the types it expects, so a
 * mismatched pair fails with ClassCastException only when the row is clicked. Every branch calls
 * NBSActionInstrumentation.onClickEventEnter before its work and onClickEventExit after it. The
 * selected branch then flips check flags, updates selection or forwards the row to a listener or
 * dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.adapter.holder.BackupDeleteDataHolder;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupDeleteDataActivity;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.vippay.adapter.ProductPackagesAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public final class ClickDispatcher4 implements View.OnClickListener {
    /**
     * Selects the branch: 0 is the delete dialog, 1 the drive selector, 2 the drive file, 3 the
     * product package and 4 the recover app; any other value runs the third-app toggle.
     */
    public final int type;
    /**
     * The adapter or handler that the click is forwarded to; each branch casts it to its own type.
     */
    public final Object target;
    /**
     * The row index fixed when the listener is built and passed to callbacks as is; case 3 reads
     * the holder's current adapter position for selection instead.
     */
    public final int position;
    public final Object item;

    public ClickDispatcher4(Object target, int position, Object item, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    /**
     * Sets the same fields as the other constructor, with item and position swapped in the
     * parameter list, so call sites can pass them in either order.
     */
    public ClickDispatcher4(Object target, Object item, int position, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean enabled = true;
        int type = this.type;
        int position = this.position;
        Object item = this.item;
        Object target = this.target;
        // Java matches the numbered case labels whatever their order, so default runs only for
        // values other than 0 to 4.
        switch (type) {
            default: {
                RecoverThirdAppAdapter thirdAppViewHolder = (RecoverThirdAppAdapter) target;
                RecoverBean recoverBean = (RecoverBean) item;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Flips the row's check flag, mirrors the new state on the adapter, then tells the
                // listener if one is set.
                boolean checked = !recoverBean.isCheck();
                recoverBean.setCheck(checked);
                thirdAppViewHolder.updateThirdAppCheckState(checked);
                ListenerSlot listener = thirdAppViewHolder.onItemClickListener;
                if (listener != null) {
                    listener.handleAppItemClick(position, recoverBean);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 0: {
                BackupStorageSpaceHandler backupStorageSpaceHandler = (BackupStorageSpaceHandler) target;
                AppDeleteEntity appDeleteEntity = (AppDeleteEntity) item;
                int defaultType = BackupDeleteDataHolder.DEFAULT_TYPE;
                NBSActionInstrumentation.onClickEventEnter(view);
                // A null handler still records the click but opens no dialog; the handler's owner
                // must be a BackupDeleteDataActivity or the cast throws.
                if (backupStorageSpaceHandler != null) {
                    BackupDeleteDataActivity.showDeleteAppDataDialog(position, appDeleteEntity, (BackupDeleteDataActivity) backupStorageSpaceHandler.owner);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 1: {
                // The drive selector's option click; ComponentCallbacks (kind 11) holds its body.
                NBSActionInstrumentation.onClickEventEnter(view);
                ((ListenerHolder) target).onItemClick((DriveSelectItem) item, position);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 2: {
                DriveFileAdapter driveFileAdapter = (DriveFileAdapter) target;
                CloudDriveFileUIEntity entity = (CloudDriveFileUIEntity) item;
                NBSActionInstrumentation.onClickEventEnter(view);
                CloudDriveFileActionListener listener = driveFileAdapter.getItemClickListener();
                if (listener != null) {
                    listener.onFileItemAction(entity, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 3: {
                ProductPackagesAdapter productPackagesAdapter = (ProductPackagesAdapter) target;
                RecyclerView.ViewHolder productPackageViewHolder = (ProductPackageViewHolder) item;
                NBSActionInstrumentation.onClickEventEnter(view);
                // For example, when selection is off or the already selected row is clicked again,
                // this row becomes selected and selection is enabled; with row 2 selected,
                // clicking row 5 moves selectedPosition to 5.
                if (!productPackagesAdapter.selectionEnabled || productPackagesAdapter.selectedPosition == productPackageViewHolder.getAdapterPosition()) {
                    productPackagesAdapter.selectedPosition = productPackageViewHolder.getAdapterPosition();
                    productPackagesAdapter.selectionEnabled = true;
                } else {
                    int adapterPosition = productPackageViewHolder.getAdapterPosition();
                    if (productPackagesAdapter.selectedPosition == productPackageViewHolder.getAdapterPosition()) {
                        enabled = false;
                    }
                    productPackagesAdapter.selectedPosition = adapterPosition;
                    productPackagesAdapter.selectionEnabled = enabled;
                }
                PositionedViewCallback positionedViewCallback = productPackagesAdapter.onItemClickListener;
                if (positionedViewCallback != null) {
                    // The callback gets the position captured at construction, not the adapter
                    // position used for selection above.
                    positionedViewCallback.onViewReady(position, view);
                }
                // Rebinds every row, since both the previously selected row and the new one
                // change.
                productPackagesAdapter.notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // This case has no body, so it leaves the switch and runs the recover-app code below.
            case 4: 
        }
        RecoverAppAdapter recoverAppAdapter = (RecoverAppAdapter) target;
        RecoverBean recoverBean = (RecoverBean) item;
        NBSActionInstrumentation.onClickEventEnter(view);
        boolean checked = !recoverBean.isCheck();
        Logger.log("RecoverAppAdapter", "isChecked: " + checked);
        recoverBean.setCheck(checked);
        // Only this row is rebound here.
        recoverAppAdapter.notifyItemChanged(position);
        // TextUtils.isEmpty treats a null or empty parent alike, marking a top-level entry.
        if (TextUtils.isEmpty(recoverBean.getParent())) {
            Logger.log("RecoverAppAdapter", "setFirstLevelData begin.");
            // Tag 0 hands the new state to setFirstLevelData; any other tag sets each child's flag
            // directly and skips a null or empty child list.
            if (recoverBean.getGroupDetailTag() == 0) {
                recoverAppAdapter.setFirstLevelData(checked, recoverBean, true);
            } else {
                List<RecoverBean> childRestoreBeans = recoverBean.getChildRestoreBeans();
                if (CollectionUtils.isNotEmpty(childRestoreBeans)) {
                    for (RecoverBean child : childRestoreBeans) {
                        child.setCheck(checked);
                    }
                }
            }
        } else {
            Logger.log("RecoverAppAdapter", "setSecondLevelData begin.");
            recoverAppAdapter.setSecondLevelData(recoverBean, checked);
        }
        // Runs after all flags are set, so the refreshed selection state includes the children
        // changed above.
        RestoreItemListener selectionCallback = recoverAppAdapter.callback;
        if (selectionCallback != null) {
            selectionCallback.refreshSelectionState();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
