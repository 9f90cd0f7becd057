/*
 * Routes events from many unrelated listener interfaces onto one object: each interface method
 * casts target to the class it serves and forwards the event to a method, field or view model of
 * that object. onAction, getAsByte, onActivityResult, onCancel and onItemClick(int) serve several
 * call sites and switch on type first, while every other method ignores type and assumes one fixed
 * target class. The creator must pair a type with a target of the matching class, because a
 * mismatch only surfaces as a ClassCastException when the event fires. The compressor callbacks
 * reach private library methods through callPrivate, which turns reflective failures into
 * exceptions the streams can handle.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.hihonor.hncloud.action.FreezeActivityResultLifecycleObserver;
import com.hihonor.hncloud.activity.AboutActivity;
import com.hihonor.hncloud.activity.DataImportActivity;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.observer.BackupIdleActivityResultObserver;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.AppSourceCategoryActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordAppsActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordSystemItemActivity;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.config.exeception.ApiException;
import com.hihonor.hncloud.drive.databinding.FragmentDriveSearchBinding;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.DriveFileListActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveRecycleViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveSelectViewModel;
import com.hihonor.hncloud.vippay.data.CouponListRepository;
import com.hihonor.hncloud.vippay.data.bean.DataInfoStatus;
import com.hihonor.hncloud.vippay.data.bean.DataStatus;
import com.hihonor.hncloud.vippay.data.bean.coupon.Coupon;
import com.hihonor.hncloud.vippay.data.bean.coupon.CouponListResp;
import com.hihonor.hncloud.vippay.ui.BillListFragment;
import com.hihonor.hncloud.vippay.vm.BillListViewModel;
import com.hihonor.hncloud.vippay.vm.CouponCenterBaseViewModel;
import com.hihonor.uikit.hnprogresschart.widget.HnCircleProgressChart;
import com.hihonor.uikit.hwrecyclerview.widget.AlphaIndexerOverlayAdapter;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.cos.xml.transfer.InitMultipleUploadListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.compress.compressors.lz4.BlockLZ4CompressorOutputStream;
import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.FramedSnappyCompressorInputStream;
import org.apache.commons.compress.utils.ByteUtils;

/**
 * Shared callback implementation: {@link #type} selects which call site the callback serves,
 * {@link #target} holds the object the callback acts on.
 */
public final class SwitchingCallback implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener, ByteUtils.ByteSupplier, HwRecyclerView.OnItemClickListener, DialogConfirmListener, ActivityResultCallback, ListenerSlot, LoadListener, LZ77Compressor.Callback, AccessibilityViewCommand, HnCircleProgressChart.ProgressAnimCallBack, ActionListener, ErrorCallback, InitMultipleUploadListener, CouponListRepository.OnFetchCouponListInfoListener, CancelListener, ItemClickCallback, OnApplyWindowInsetsListener, FragmentResultListener {
    /**
     * Read only by the five switching methods; any value not listed in a switch falls to that
     * method's default branch.
     */
    public final int type;
    /**
     * Fixed for the life of the instance; each method casts it to its own expected class, so one
     * instance is only usable for the interface its creator intends.
     */
    public final Object target;

    /**
     * The target comes first and the type second, the reverse of the field order above.
     */
    public SwitchingCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onLoadMore() {
        // Requires a BillListFragment target whose viewModel is already set. The query starts from
        // the latest order id held in the view model's bill-list status, and its result goes to a
        // BillListFetchCallback bound to that same view model.
        BillListViewModel billListViewModel = ((BillListFragment) this.target).viewModel;
        ShareCloudTools.logInfo("BillingListViewModel", "queryHistoryOrders");
        billListViewModel.billListRepository.queryHistoryOrders(billListViewModel.getBillListStatus().getLastestOrderId(), new BillListFetchCallback(billListViewModel));
    }

    @Override
    public void accept(LZ77Compressor.Block block) throws IOException {
        // Hands each LZ77 block to the BlockLZ4CompressorOutputStream held in target by calling
        // its private handler by name; an IOException thrown there reaches the compressor
        // unchanged through callPrivate.
        callPrivate(BlockLZ4CompressorOutputStream.class, "lambda$new$0", this.target, new Class<?>[]{LZ77Compressor.Block.class}, block);
    }

    @Override
    public void handleAppItemClick(int i, RecoverBean recoverBean) {
        BackupRecordAppsActivity activity = (BackupRecordAppsActivity) this.target;
        ShareCloudTools.logInfo("BackupRecordAppsActivity", "onAppItemClick position = " + i + " isChecked = " + recoverBean.isCheck());
        // The select-all checkbox may not be bound yet; when present it is resynced from the view
        // model's isAllChecked, so toggling one item can tick or untick it.
        CompoundButton compoundButton = activity.cbAllSelect;
        if (compoundButton != null) {
            compoundButton.setChecked(activity.getViewModel().isAllChecked());
        }
        // With pageSource 2 the row index is one past the reported position, for example a click
        // at 3 updates row 4; every other source uses the position as given.
        if (activity.pageSource == 2) {
            activity.updateAppItemView(i + 1, recoverBean);
        } else {
            activity.updateAppItemView(i, recoverBean);
        }
    }

    @Override
    public void onAction() {
        // Type 14 answers a file-conflict prompt; any other type just hides the coupon handler's
        // dialog.
        switch (this.type) {
            case 14:
                AccountManagerImpl accountManagerImpl = (AccountManagerImpl) this.target;
                // A null callback means nothing is waiting for a decision, and the action then
                // does nothing.
                ConflictDecisionCallback callback = (ConflictDecisionCallback) accountManagerImpl.callback;
                if (callback != null) {
                    // Sends decision code 1 and the owner's conflict checkbox state to the
                    // file-list view model of the activity that raised the prompt.
                    BaseDriveFileActivity baseDriveFileActivity = (BaseDriveFileActivity) callback.activity;
                    ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).onUserDecision(1, ((AccountManagerImpl) callback.owner).isConflictChecked());
                    return;
                }
                return;
            default:
                VipDialogUtils.hideDialog(((CloudUpgradeCouponHandler) this.target).dialog);
                return;
        }
    }

    @Override
    public int getAsByte() throws IOException {
        // Type 1 reads through AbstractLZ77CompressorInputStream, type 27 through
        // FramedLZ4CompressorInputStream, and any other type through
        // FramedSnappyCompressorInputStream. Each names the class that declares readOneByte,
        // because callPrivate only finds methods declared directly on the given class. The int it
        // returns, including any end-of-stream value, is passed back unchanged.
        switch (this.type) {
            case 1:
                return (Integer) callPrivate(AbstractLZ77CompressorInputStream.class, "readOneByte", this.target, new Class<?>[0]);
            case 27:
                return (Integer) callPrivate(FramedLZ4CompressorInputStream.class, "readOneByte", this.target, new Class<?>[0]);
            default:
                return (Integer) callPrivate(FramedSnappyCompressorInputStream.class, "readOneByte", this.target, new Class<?>[0]);
        }
    }

    /**
     * Every API failure is reported to the CoreConfigManager target as notification code 5; the
     * exception itself is never inspected.
     */
    @Override
    public void onError(ApiException apiException) {
        ((CoreConfigManager) this.target).notifyCallback(5);
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult;
        // Type 6 serves the backup idle account check, type 24 the drive selector, and any other
        // type the freeze observer.
        switch (this.type) {
            case 6:
                BackupIdleActivityResultObserver backupIdleActivityResultObserver = (BackupIdleActivityResultObserver) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                // Only Activity.RESULT_OK (-1) keeps the result; any other code nulls it, so the
                // check below takes the cancel path.
                if (activityResult2.getResultCode() == -1) {
                    activityResult = activityResult2;
                } else {
                    activityResult = null;
                }
                if (activityResult != null) {
                    LogUtil2.logCode(activityResult.getResultCode(), "dealActivityResult, resultCode: ", "BackupIdleActivityResultLifecycleObserver");
                    ActivityUtils2.reportDialogClick("BackupIdleDataPage", "AccountVerificationDialog", "confirm");
                    // The follow-up runs through DispatchRunnable2 with code 2, posted on the main
                    // handler with a delay of 200 instead of running inline.
                    MainHandler.postDelayed(new DispatchRunnable2(backupIdleActivityResultObserver, 2), 200L);
                    return;
                }
                // A non-OK result is reported as a cancel click and logged; the page stays open,
                // unlike the freeze branch below.
                ActivityUtils2.reportDialogClick("BackupIdleDataPage", "AccountVerificationDialog", "cancel");
                LogUtil2.logCode(activityResult2.getResultCode(), "dealActivityResult, resultCode not OK: ", "BackupIdleActivityResultLifecycleObserver");
                return;
            case 24:
                DriveSelectorActivity driveSelectorActivity = (DriveSelectorActivity) this.target;
                ActivityResult activityResult3 = (ActivityResult) obj;
                int i = DriveSelectorActivity.NONE;
                DriveConfigConverter.logWarn("DriveSelectorActivity", "dealActivityResult dealActivityResult result.resultCode = " + activityResult3.getResultCode());
                // A file is created only for an OK result that carries a data intent; either way,
                // the click is reported and the selector finishes.
                if (activityResult3.getResultCode() == -1) {
                    Intent data = activityResult3.getData();
                    if (data != null) {
                        DriveConfigConverter.logWarn("DriveSelectorActivity", "dealActivityResult bundle");
                        DriveSelectViewModel driveSelectViewModel = driveSelectorActivity.getViewModel();
                        long parentId = driveSelectorActivity.getParentId();
                        String parentLocalId = driveSelectorActivity.getParentLocalId();
                        String token = driveSelectorActivity.getToken();
                        int childFileCount = driveSelectorActivity.getChildFileCount();
                        FileTypeInfo fileTypeInfo = FileTypeRegistry.DEFAULT_TYPE;
                        // Parent id, local id, token and child count come from the activity, and
                        // the last argument is the category name FileTypeRegistry gives for the
                        // selected count.
                        driveSelectViewModel.createFile(data, parentId, parentLocalId, token, childFileCount, FileTypeRegistry.categoryName(driveSelectorActivity.getSelectedCount()));
                    }
                }
                ActivityUtils2.reportCommonPageClick("DriveSelectorActivity", "finish_selector", null);
                // Finishing regardless of the result code means a cancelled pick also closes the
                // selector.
                driveSelectorActivity.finish();
                return;
            default:
                FreezeActivityResultLifecycleObserver freezeActivityResultLifecycleObserver = (FreezeActivityResultLifecycleObserver) this.target;
                ActivityResult activityResult4 = (ActivityResult) obj;
                // Same OK test as the backup idle branch.
                if (activityResult4.getResultCode() == -1) {
                    activityResult = activityResult4;
                } else {
                    activityResult = null;
                }
                if (activityResult != null) {
                    ShareCloudTools.logInfo("FreezeActivityResultLifecycleObserver", "dealActivityResult, resultCode: " + activityResult.getResultCode());
                    // The freeze follow-up uses DispatchRunnable2 code 26 with the same delay of
                    // 200.
                    MainHandler.postDelayed(new DispatchRunnable2(freezeActivityResultLifecycleObserver, 26), 200L);
                    return;
                }
                LogUtil2.logCode(activityResult4.getResultCode(), "dealActivityResult, resultCode not OK: ", "FreezeActivityResultLifecycleObserver");
                // A non-OK result closes the observer's activity instead of leaving it open.
                freezeActivityResultLifecycleObserver.activity.finish();
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // Requires a DriveSearchFragment target whose binding is still available when insets
        // arrive.
        DriveSearchFragment driveSearchFragment = (DriveSearchFragment) this.target;
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Horizontal padding follows the system bars, vertical padding is taken from the binding's container
        v.setPadding(insets.left, driveSearchFragment.getBinding().container.getPaddingTop(), insets.right, driveSearchFragment.getBinding().container.getPaddingBottom());
        // The insets are returned as received, not consumed, so they keep propagating past this
        // view.
        return windowInsets;
    }

    @Override
    public void onCancel() {
        // Type 20 dismisses the file-list size-limit dialog, type 22 the recycle-bin clear dialog,
        // and any other type closes the coupon handler's activity.
        switch (this.type) {
            case 20:
                DriveFileListActivity driveFileListActivity = (DriveFileListActivity) this.target;
                int i = DriveFileListActivity.STATIC_FLAG;
                // getLiveData creates the dialogMaxSize entry with false if it is missing, and
                // setting it to false records that the dialog was dismissed, so saved state does
                // not bring it back.
                DriveConfigConverter.logWarn("DriveFileListActivity", "cancel exceeds max size dialog");
                ((BaseDriveFileViewModel) driveFileListActivity.getViewModel()).savedStateHandle.getLiveData("dialogMaxSize", Boolean.FALSE).setValue(Boolean.FALSE);
                return;
            case 22:
                DriveRecycleActivity driveRecycleActivity = (DriveRecycleActivity) this.target;
                int initialState = DriveRecycleActivity.DEFAULT_FLAG;
                ((BaseRecycleViewModel) driveRecycleActivity.getViewModel()).onDeleteAllCanceled();
                // The view model learns of the cancel before the click is reported and the
                // dialog_delete_all flag is cleared in saved state.
                ActivityUtils2.reportDialogClick("DriveRecycleActivity", "DriveRecycleClearDialog", "cancel");
                driveRecycleActivity.getViewModel().savedStateHandle.set("dialog_delete_all", Boolean.FALSE);
                return;
            // Unlike the drive branches, this one ends the whole screen rather than just the
            // dialog.
            default:
                ((CloudUpgradeCouponHandler) this.target).activity.finish();
                return;
        }
    }

    @Override
    public void onConfirm() {
        // The target must be a Context, since the settings screen is opened from it.
        NetworkUtils.openWirelessSettings((Context) this.target);
    }

    @Override
    public void onFetch(List list) {
        CouponCenterBaseViewModel couponCenterBaseViewModel = (CouponCenterBaseViewModel) this.target;
        // Cleared before any branch, so every outcome, including a failed or empty fetch, ends the
        // in-progress state.
        couponCenterBaseViewModel.requestInProgress.set(false);
        ShareCloudTools.logInfo(couponCenterBaseViewModel.logTag, "load response " + list);
        MutableLiveData mutableLiveData = couponCenterBaseViewModel.dataInfoLiveData;
        // A null list is treated as a failed request and posted as GET_DATA_FAIL without touching
        // pageNumber.
        if (list == null) {
            couponCenterBaseViewModel.getDataInfoStatus().setDataStatus(DataStatus.GET_DATA_FAIL);
            ShareCloudTools.logInfo(couponCenterBaseViewModel.logTag, "addBillingListInfo  GET_DATA_FAIL");
            mutableLiveData.postValue(couponCenterBaseViewModel.getDataInfoStatus());
            return;
        }
        // An empty list posts EMPTY_DATA_CURRENT_PAGE; only a non-empty page advances pageNumber
        // below.
        if (list.size() == 0) {
            couponCenterBaseViewModel.getDataInfoStatus().setDataStatus(DataStatus.EMPTY_DATA_CURRENT_PAGE);
            ShareCloudTools.logInfo(couponCenterBaseViewModel.logTag, "addBillingListInfo  EMPTY_DATA");
            mutableLiveData.postValue(couponCenterBaseViewModel.getDataInfoStatus());
            return;
        }
        couponCenterBaseViewModel.pageNumber++;
        couponCenterBaseViewModel.getDataInfoStatus().setDataStatus(DataStatus.NOT_EMPTY_DATA);
        DataInfoStatus dataInfoStatus = couponCenterBaseViewModel.getDataInfoStatus();
        // Each CouponData is copied field by field into a new Coupon; the response objects are not
        // kept.
        ArrayList couponList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            CouponListResp.CouponData couponData = (CouponListResp.CouponData) list.get(i);
            Coupon coupon = new Coupon();
            coupon.setRedeemCode(couponData.getCode());
            coupon.setRedeemState(couponData.getStatus());
            coupon.setBatchName(couponData.getName());
            coupon.setBatchDesc(couponData.getDesc());
            coupon.setRedeemCodeType(couponData.getRedeemCodeType());
            coupon.setValidStartTime(couponData.getStartTime());
            coupon.setValidEndTime(couponData.getEndTime());
            // A null product id list becomes an empty one before each entry is mapped through
            // ValueExtractor(18), so the coupon always gets a list.
            coupon.setAvailableProductIds((List) Optional.ofNullable(couponData.getAvailableProductIds()).orElse(Collections.EMPTY_LIST).stream().map(new ValueExtractor(18)).collect(Collectors.toList()));
            // Availability follows whether ByteUtils2.isEmpty reports the raw product id list
            // empty, not the mapped list above.
            coupon.setAvailable(!ByteUtils2.isEmpty(couponData.getAvailableProductIds()));
            CouponListResp.Tags tags = couponData.getTags();
            // Tags are optional; without them the level, period, type, face amount and condition
            // fields keep the Coupon defaults.
            if (tags != null) {
                coupon.setLevel(tags.getLevel());
                coupon.setLevelName(tags.getLevelName());
                coupon.setPeriod(tags.getPeriod());
                coupon.setPeriodType(tags.getPeriodType());
                coupon.setCouponType(tags.getCouponType());
                coupon.setFaceAmountPattern(tags.getFaceAmountPattern());
                coupon.setValidCondition(tags.getValidCondition());
            }
            couponList.add(coupon);
        }
        // The count is read back from getInfoList after this page is added, so it reflects
        // everything the status holds, not couponList.size().
        dataInfoStatus.addDataListInfoList(couponList);
        couponCenterBaseViewModel.getDataInfoStatus().setDataCount(couponCenterBaseViewModel.getDataInfoStatus().getInfoList().size());
        ShareCloudTools.logInfo(couponCenterBaseViewModel.logTag, "addBillingListInfo  addBillingListInfosList");
        // postValue rather than setValue lets this repository callback run off the main thread;
        // observers get the status on the main thread.
        mutableLiveData.postValue(couponCenterBaseViewModel.getDataInfoStatus());
    }

    /**
     * The target must be a Kotlin Function2, which receives the request key and the bundle in that
     * order; its return value is dropped.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        ((kotlin.jvm.functions.Function2) this.target).invoke(requestKey, bundle);
    }

    @Override
    public void onItemClick(int i) {
        boolean hasSelection = false;
        // Types 0, 4, 8 and 9 serve the about, app source, backup record list and system item
        // screens; any other type serves the data import entries.
        switch (this.type) {
            case 0:
                AboutActivity.onItemClicked((AboutActivity) this.target, i);
                return;
            // The click is passed on to the listener the adapter holds, so that listener must
            // already be set.
            case 4:
                ((AppSourceCategoryActivity) this.target).adapter.onAppJumpItemClickListener.onItemClick(i);
                return;
            case 8:
                BackupRecordListActivity backupRecordListActivity = (BackupRecordListActivity) this.target;
                // Without a launcher the click is only logged, and the record is never read.
                if (backupRecordListActivity.activityResultLauncher == null) {
                    ShareCloudTools.logError("BackupRecordListActivity", "mActivityLauncher is null");
                    return;
                }
                // The record is taken from the adapter's list at the raw position, so position and
                // list index must match.
                BackupRecord backupRecord = (BackupRecord) backupRecordListActivity.adapter.mDataList.get(i);
                ActivityResultLauncher activityResultLauncher = backupRecordListActivity.activityResultLauncher;
                ShareCloudTools.logInfo("Actions_Backup", "jumpToBackupRecordDetailActivity");
                Intent intent = new Intent(backupRecordListActivity, (Class<?>) BackupRecordDetailActivity.class);
                intent.putExtra("backupItem", backupRecord);
                intent.putExtra("start_activity_item", 0);
                activityResultLauncher.launch(intent);
                // The analytics map carries the backup and device ids, the event name, the current
                // time and the page source, and is sent under a fixed event id after the launch.
                LinkedHashMap eventMap = StringBuilderHelper.linkedMapOf("backupId", backupRecord.getBackupId(), "backupDeviceId", backupRecord.getDeviceId());
                eventMap.put("eventName", "RestoreDataPage_Select_Record_Click");
                eventMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
                LogUtil2.putPageSource("pageName", "RestoreDataPage", "source", eventMap);
                HiAnalyticsUtil.sendBiEvent("880703080018", eventMap);
                return;
            case 9:
                BackupRecordSystemItemActivity backupRecordSystemItemActivity = (BackupRecordSystemItemActivity) this.target;
                // getItem may return null, in which case the click changes nothing.
                RecoverBean recoverBean = (RecoverBean) backupRecordSystemItemActivity.adapter.getItem(i);
                ShareCloudTools.logInfo("BackupRecordSystemItemActivity", "item: " + recoverBean);
                if (recoverBean != null) {
                    recoverBean.setCheck(!recoverBean.isCheck());
                    backupRecordSystemItemActivity.adapter.notifyItemChanged(i);
                    ShareCloudTools.logInfo("BackupRecordSystemItemActivity", "setOnItemClickListener is click. isChecked : " + recoverBean.isCheck());
                    // After the toggle, the aggregate systemData entry in RecoverManager's shared
                    // list is recomputed so its count, check state and size match its children.
                    ArrayList recoverBeans = RecoverManager.getInstance().recoverBeans;
                    int size = recoverBeans.size();
                    RecoverBean systemDataBean = null;
                    // Find the aggregated system data entry
                    for (int index = 0; index < size; index++) {
                        RecoverBean candidate = (RecoverBean) recoverBeans.get(index);
                        if (TextUtils.equals(candidate.getAppId(), "systemData")) {
                            systemDataBean = candidate;
                            break;
                        }
                    }
                    if (systemDataBean != null) {
                        // For example, 3 checked children set a count of 3 and check the
                        // aggregate, while 0 set a count of 0 and uncheck it.
                        int countCheckedThirdApps = LiteUtil.countCheckedThirdApps(systemDataBean);
                        systemDataBean.setSelectCount(countCheckedThirdApps);
                        if (countCheckedThirdApps > 0) {
                            hasSelection = true;
                        }
                        systemDataBean.setCheck(hasSelection);
                        systemDataBean.setSize(LiteUtil.getThirdAppSize(systemDataBean));
                        ShareCloudTools.logInfo("BackupRecordSystemItemActivity", "updateSystemDataIsCheck, selectSystemDataCount: " + countCheckedThirdApps + "systemDataRecoverBean.size" + systemDataBean.getSize());
                        return;
                    }
                    ShareCloudTools.logInfo("BackupRecordSystemItemActivity", "updateSystemDataIsCheck, systemDataRecoverBean is null.");
                    return;
                }
                return;
            default:
                DataImportActivity dataImportActivity = (DataImportActivity) this.target;
                int resultCanceled = DataImportActivity.RESULT_CANCELED;
                ShareCloudTools.logInfo("DataImportActivity", "jumpActivity pos:" + i);
                // Newer versions hide the first entry, so positions shift by one
                if (CommonUtil.getMagicVersion() > 6) {
                    i++;
                }
                // After the shift, position 0 opens record restore behind a network check, 1 opens
                // the clone app's old-phone screen, 2 returns a set-up-as-new result, and any
                // other position is ignored. For example, when getMagicVersion is above 6, a tap
                // on the first visible entry becomes 1.
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            Intent setUpIntent = new Intent();
                            setUpIntent.putExtra("set_up_as_new", true);
                            // The caller receives RESULT_OK (-1) with set_up_as_new true and this
                            // screen closes.
                            dataImportActivity.setResult(-1, setUpIntent);
                            dataImportActivity.finish();
                            return;
                        }
                        return;
                    }
                    Intent cloneIntent = new Intent();
                    cloneIntent.setComponent(new ComponentName("com.hihonor.android.clone", "com.hihonor.android.clone.activity.receiver.SelectOldPhoneActivity"));
                    cloneIntent.putExtra("entry_type", 1);
                    // If the clone app's activity cannot be found, the failure is only logged and
                    // the user stays on this screen.
                    try {
                        dataImportActivity.startActivityForResult(cloneIntent, 10001);
                        return;
                    } catch (ActivityNotFoundException e) {
                        ShareCloudTools.logError("DataImportActivity", "Start activity error:" + e.getMessage());
                        return;
                    }
                }
                // Offline, a no-network dialog is shown with navigation bars hidden instead of
                // jumping, and any exception while building or showing it is logged.
                if (!NetworkUtils.isNetworkConnected(dataImportActivity.mContext)) {
                    try {
                        Dialog createNoNetworkDialog = dataImportActivity.createNoNetworkDialog();
                        if (createNoNetworkDialog != null) {
                            createNoNetworkDialog.getWindow().getDecorView().getWindowInsetsController().hide(WindowInsetsCompat.Type.navigationBars());
                            createNoNetworkDialog.show();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ShareCloudTools.logErrorWithThrowable("DataImportActivity", "showConnectDialog e ", e);
                        return;
                    }
                }
                // Reached only for position 0 with a network connection.
                dataImportActivity.jumpToRecordActivity();
                return;
        }
    }

    @Override
    public boolean onItemClick(View view, int i, long j) {
        // The helper's boolean is passed straight back to HwRecyclerView as the click result.
        return AlphaIndexerOverlayAdapter.b((AlphaIndexerOverlayAdapter) this.target, view, i, j);
    }

    @Override
    public void onProgressAnimCallBack(float f) {
        CopyMoveFileProgressDialog progressDialog = (CopyMoveFileProgressDialog) this.target;
        DriveConfigConverter.logWarn("CopyMoveFileProgressDialog", "callBackupProgress: progress " + f);
        TextView textView = progressDialog.progressText;
        if (textView != null) {
            // The cast truncates toward zero, so a progress of 42.9 shows as "42%".
            textView.setText(((int) f) + "%");
        }
    }

    /**
     * The upload id from the multipart init response is handed to the UploadCallback target, which
     * must be ready to receive it.
     */
    @Override
    public void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
        ((UploadCallback) this.target).onUploadIdReady(initiateMultipartUpload.uploadId);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The accessibility command reports handled exactly when the drag handle's performClick
        // does.
        return ((BottomSheetDragHandleView) this.target).performClick();
    }

    /** Runs a library member the compressor streams keep private (their byte supplier and block callback). */
    static Object callPrivate(Class<?> cls, String name, Object target, Class<?>[] types, Object... args) throws IOException {
        try {
            // getDeclaredMethod searches only members declared on cls itself, not inherited ones,
            // so callers must name the declaring class; setAccessible lets a private member be
            // called.
            java.lang.reflect.Method method = cls.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The invoked method's own IOException is rethrown as is, so stream callers see
            // ordinary I/O errors; any other cause is wrapped as an unchecked exception.
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible member also becomes IllegalStateException, so a renamed
            // library member only fails when the callback first runs.
            throw new IllegalStateException(e);
        }
    }
}
