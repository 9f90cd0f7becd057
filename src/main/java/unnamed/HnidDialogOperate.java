/*
 * Singleton callback that turns card scenes and account upgrade data into an is_done value written
 * to a content provider row. The value is "1", except that the space-shortage scene writes "0"
 * when all of its conditions hold. Some scenes write nothing: a cloud-config scene with the switch
 * on, and a push with no network and no stored account. Push scenes pass fresh upgrade data to
 * onUpgrade, which decides by comparing it with the copy cached in preferences.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.router.constants.CardConstants;

public final class HnidDialogOperate extends CardSceneCallback {

    public static final HnidDialogOperate INSTANCE = new HnidDialogOperate();

    @Override
    public final void onScene(CardConstants.Scene cardScene) {
        ShareCloudTools.logInfo("HnidDialogOperate", "handleCardOperationByScene: " + cardScene);
        // Starts as "1"; only the SPACE_NOT_ENOUGH branch can change it to "0".
        String isDone = "1";
        switch (cardScene) {
            // These four scenes always write "1".
            case BACKUP_SUCCESS:
            case CLOSE_AUTO_BACKUP:
            case BACKUP_ERROR_OTHER:
            case CLOUD_DATA_CLEAN:
                updateHnidDialog(isDone);
                break;
            // Writes "0" only when the region check passes, the language is Chinese, the cached
            // limit is missing or below 2199023255552, and hnidDialogSwitch is non-empty and not
            // "0". That number is 2 × 1024^4, matching the "2T" in the log. Any failed check
            // leaves "1", which is still written below.
            case SPACE_NOT_ENOUGH:
                if (!DeviceUtils.isNaRegion()) {
                    ShareCloudTools.logWarning("HnidDialogOperate", "is not new device");
                } else if (!LanguageUtils.isChinaLanguage()) {
                    ShareCloudTools.logWarning("HnidDialogOperate", "is not china language");
                } else {
                    String backupSpaceData = AccountSpUtil.getString(CommonUtils4.context, "backup_space_data");
                    UpgradeBean upgradeBean = GsonUtil.GsonToBean(backupSpaceData, UpgradeBean.class);
                    if (upgradeBean != null && upgradeBean.getUsage() != null && upgradeBean.getUsage().getLimit() >= 2199023255552L) {
                        ShareCloudTools.logWarning("HnidDialogOperate", "is 2T vip");
                    } else {
                        ConfigManager.getInstance();
                        String hnidDialogSwitch = ConfigMonitor.getInstance().getConfigValue("hnidDialogSwitch");
                        ShareCloudTools.logInfo("HnidDialogOperate", "hnidDialogSwitch: " + hnidDialogSwitch);
                        if (!TextUtils.isEmpty(hnidDialogSwitch) && !TextUtils.equals(hnidDialogSwitch, "0")) {
                            isDone = "0";
                        }
                    }
                }
                updateHnidDialog(isDone);
                break;
            // The opposite of the switch test above: an empty or "0" switch writes "1", while an
            // active switch writes nothing.
            case CLOUD_CONFIG: {
                ConfigManager.getInstance();
                String hnidDialogSwitch = ConfigMonitor.getInstance().getConfigValue("hnidDialogSwitch");
                if (!TextUtils.isEmpty(hnidDialogSwitch) && !TextUtils.equals(hnidDialogSwitch, "0")) {
                    break;
                }
                updateHnidDialog("1");
                break;
            }
            // With no network and an empty hmacUserId, the scene ends without any write. With a
            // stored hmacUserId, processing goes on offline.
            case PUSH:
                if (!AccountUtil.isNetworkAvailable(CommonUtils4.context)) {
                    Context context = CommonUtils4.context;
                    if (AccountSpUtil.getString(context, "hmacUserId").isEmpty()) {
                        ShareCloudTools.logWarning("HnidDialogOperate", "handleCancelMMSDialog: network is not confirmed");
                        return;
                    }
                }
                onUpgrade(Pack.getUpgradeBean("usage,level"));
                break;
            default:
                break;
        }
    }

    /**
     * Writes "1" when the account level rose or free space grew against the cached card_vip_data.
     * With no cache, any free space above zero is enough. A null usage counts as 0 free. Example:
     * cached level 2 with free 100, new level 2 with free 150, gives "1"; new free 80 writes
     * nothing.
     */
    @Override
    public final void onUpgrade(UpgradeBean upgradeUpdate) {
        if (upgradeUpdate == null) {
            ShareCloudTools.logWarning("HnidDialogOperate", "refreshVipData upgradeBean is null.");
            return;
        }
        int level = upgradeUpdate.getLevel();
        long free = upgradeUpdate.getUsage() != null ? upgradeUpdate.getUsage().getFree() : 0;
        ShareCloudTools.logInfo("HnidDialogOperate", "refreshVipData level: " + level + ", free: " + free);
        UpgradeBean vipData = GsonUtil.GsonToBean(AccountSpUtil.getString(CommonUtils4.context,
                "card_vip_data"), UpgradeBean.class);
        UpgradeBean newVipData = new UpgradeBean();
        newVipData.setUsage(upgradeUpdate.getUsage());
        newVipData.setLevel(upgradeUpdate.getLevel());
        // The old snapshot was read into vipData before this overwrite, so each call compares
        // against the previous call's data.
        AccountSpUtil.putString(CommonUtils4.context, "card_vip_data", GsonUtil.GsonString(newVipData));
        if (vipData != null) {
            int levelCache = vipData.getLevel();
            long freeCache = vipData.getUsage() != null ? vipData.getUsage().getFree() : 0;
            ShareCloudTools.logInfo("HnidDialogOperate", "refreshVipData levelCache: " + levelCache + ", freeCache: " + freeCache);
            if (level > levelCache || free > freeCache) {
                updateHnidDialog("1");
            }
        } else if (free > 0) {
            updateHnidDialog("1");
        }
    }

    /**
     * Synchronized on the singleton so concurrent writes are serialized. The null selection
     * updates every row the provider matches. Zero updated rows or any exception are only logged,
     * never thrown.
     */
    public final synchronized void updateHnidDialog(String isDone) {
        ShareCloudTools.logInfo("HnidDialogOperate", "updateHnidDialog isDone: ".concat(isDone));
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_done", isDone);
            ContentResolver contentResolver = CommonUtils4.context.getContentResolver();
            Uri uri = Uri.parse("content://com.hihonor.id.platform.provider/mmsDialog");
            int rowsUpdated = contentResolver.update(uri, contentValues, null, null);
            if (rowsUpdated > 0) {
                ShareCloudTools.logInfo("HnidDialogOperate", "Update successful, rows updated: " + rowsUpdated);
            } else {
                ShareCloudTools.logInfo("HnidDialogOperate", "Update failed or no rows updated.");
            }
        } catch (Exception e) {
            ShareCloudTools.logWarning("HnidDialogOperate", "updateHnidDialog exception:" + e.getMessage());
        }
    }
}
