/*
 * Flow collector that drives the gallery sync screen, with the branch chosen by kind. Kinds 0 and
 * 1 refresh the app name text while the sync switch is on. Kind 2 applies a sync state to the
 * switch and, when it is enabled, requests the app's permissions. Any other kind fills the data
 * info text with the obsolete media count and space taken from an upgrade bean. Every branch
 * returns Unit.INSTANCE directly rather than suspending.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.SyncAppsUsageDetail;
import com.hihonor.hncloud.base.bean.TaSyncAppUsageInfoDataTypeVo;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.sync.R;
import com.hihonor.hncloud.sync.R;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.hncloud.sync.databinding.ActivitySyncSwitchGalleryBinding;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class SyncGalleryCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final SyncGalleryActivity activity;

    public SyncGalleryCollector(SyncGalleryActivity syncGalleryActivity, int i) {
        this.kind = i;
        this.activity = syncGalleryActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        long obsoletedAmount;
        TaSyncAppUsageInfoDataTypeVo taSyncAppUsageInfoDataTypeVo;
        SyncAppsUsageDetail syncAppsUsageDetail;
        switch (this.kind) {
            case 0:
                Unit unit = (Unit) obj;
                int i = SyncGalleryActivity.DEFAULT_VALUE;
                if (activity.getSyncSwitch().isChecked()) {
                    activity.updateAppNameText();
                }
                return Unit.INSTANCE;
            case 1:
                unit = (Unit) obj;
                i = SyncGalleryActivity.DEFAULT_VALUE;
                if (activity.getSyncSwitch().isChecked()) {
                    activity.updateAppNameText();
                }
                return Unit.INSTANCE;
            case 2:
                Boolean bool = (Boolean) obj;
                i = SyncGalleryActivity.DEFAULT_VALUE;
                // The listener is removed while the switch is set from code, so setChecked does
                // not call back into the activity. It is reattached at the end of this branch.
                activity.getSyncSwitch().setOnCheckedChangeListener(null);
                if (bool == null) {
                    // A null state closes the screen. The listener is still reattached afterwards.
                    activity.finish();
                } else if (bool.booleanValue()) {
                    activity.getSyncSwitch().setChecked(true);
                    activity.updateAppNameText();
                    final SyncGalleryActivity galleryActivity = activity;
                    PermissionDelegate permissionDelegate = galleryActivity.permissionDelegate;
                    String str = galleryActivity.appName;
                    // A null appName is reported through throwUninitialized before any permission
                    // request is built.
                    if (str == null) {
                        Preconditions2.throwUninitialized("appName");
                        throw null;
                    }
                    // Resets the delegate's requesting flag and records the app name, then asks
                    // PermissionManager to request the permissions that app needs.
                    permissionDelegate.isRequesting = false;
                    permissionDelegate.appName = str;
                    PermissionManager.requestPermissions(permissionDelegate, galleryActivity, PermissionManager.getAppPermissions(galleryActivity, str));
                } else {
                    String mainTitle = activity.getString(R.string.main_title);
                    Preconditions2.checkNotNullExpressionValue(mainTitle, "getString(...)");
                    String closeSwitch = activity.getString(R.string.read_mode_close_switch);
                    Preconditions2.checkNotNullExpressionValue(closeSwitch, "getString(...)");
                    // When sync is off, the root view announces the title followed by the
                    // closed-switch label, and the app name view is hidden (8 is View.GONE).
                    activity.getRootView().setContentDescription(mainTitle + " " + closeSwitch);
                    activity.getSyncSwitch().setChecked(false);
                    activity.getAppNameView().setVisibility(8);
                }
                activity.getSyncSwitch().setOnCheckedChangeListener(activity);
                return Unit.INSTANCE;
            default:
                UpgradeBean rightOrLeft = (UpgradeBean) obj;
                i = SyncGalleryActivity.DEFAULT_VALUE;
                // Both totals start at zero, so a missing bean, detail list, gallery entry or
                // media category still yields a 0 count and a 0 space text.
                obsoletedAmount = 0;
                long obsoletedSpace = 0;
                if (rightOrLeft != null) {
                    // A non-null bean enables the action button and is handed to lazyHolder before
                    // its details are searched.
                    activity.getBinding().actionButton.setEnabled(true);
                    activity.lazyHolder.accept(rightOrLeft);
                    List<SyncAppsUsageDetail> usageDetails = rightOrLeft.getSyncAppsUsageDetail();
                    if (usageDetails != null) {
                        // Linear search for the first usage detail whose app name is gallery; the
                        // variable ends as null when none matches.
                        Iterator it = usageDetails.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                syncAppsUsageDetail = (SyncAppsUsageDetail) it.next();
                                if (Preconditions2.areEqual(syncAppsUsageDetail.getAppName(), "gallery")) {
                                    break;
                                }
                            } else {
                                syncAppsUsageDetail = null;
                                break;
                            }
                        }
                        SyncAppsUsageDetail appDetail = syncAppsUsageDetail;
                        if (appDetail != null) {
                            List<TaSyncAppUsageInfoDataTypeVo> dataTypeVoList = appDetail.getDataTypeVoList();
                            if (dataTypeVoList != null) {
                                // The same search inside the gallery entry, for the first data
                                // type in the media category.
                                Iterator iterator = dataTypeVoList.iterator();
                                while (true) {
                                    if (iterator.hasNext()) {
                                        taSyncAppUsageInfoDataTypeVo = (TaSyncAppUsageInfoDataTypeVo) iterator.next();
                                        if (Preconditions2.areEqual(taSyncAppUsageInfoDataTypeVo.getCategoryName(), "media")) {
                                            break;
                                        }
                                    } else {
                                        taSyncAppUsageInfoDataTypeVo = null;
                                        break;
                                    }
                                }
                                TaSyncAppUsageInfoDataTypeVo mediaItem = taSyncAppUsageInfoDataTypeVo;
                                if (mediaItem != null) {
                                    obsoletedAmount = mediaItem.getObsoletedAmount();
                                    obsoletedSpace = mediaItem.getObsoletedSpace();
                                }
                            }
                        }
                    }
                }
                // Quantity 1 selects the singular plural form only when exactly one item is
                // obsolete; any other count passes 2. For example, 1 item gives 1 and 0 items give
                // 2. The count is passed as a string, and the space is formatted by
                // ByteUtil.getSpace2.
                activity.getBinding().dataInfoText.setText(activity.getResources().getQuantityString(R.plurals.sync_gallery_data_info, obsoletedAmount != 1 ? 2 : 1, String.valueOf(obsoletedAmount), ByteUtil.getSpace2(activity, obsoletedSpace)));
                return Unit.INSTANCE;
        }
    }
}
