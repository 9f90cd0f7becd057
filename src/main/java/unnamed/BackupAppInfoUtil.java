/*
 * Resolves display names and icons for backup modules and third-party apps, and fetches missing
 * third-party icon files into a local cache. Maps filled in the static blocks give built-in string
 * and mipmap resources for module keys. getAppName and the icon loaders fall back from the remote
 * app config to these maps, then to the installed package or the cached file. collectThirdAppIcons
 * picks icons absent from the icon cache directory, and downloadThirdIcons fetches such a list and
 * then notifies the HomePermissionDelegate listeners. Special apps, matched without regard to
 * case, get auto-mirrored drawables.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.hihonor.android.backup.service.logic.installedapps.Utils;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.config.ConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public abstract class BackupAppInfoUtil {
    private static final String TAG = "BackupAppInfoUtil";

    /**
     * Maps a module key or package name to a mipmap id. getIconRes reads a missing key as 0 and
     * substitutes the placeholder. Several keys share one icon: "message", "sms" and "chatSms" all
     * map to ic_mms.
     */
    public static final ArrayMap<String, Integer> iconResMap;

    /**
     * Maps a module key to a string resource id. It is the second source getAppName consults,
     * after the language config.
     */
    public static final ArrayMap<String, Integer> nameResMap;

    /**
     * Holds the module keys whose icons are drawn auto-mirrored; isSpecialApp compares against
     * them without regard to case.
     */
    public static final ArrayList<String> specialApps;

    public static void downloadThirdIcons(String backupId, List<CloudFileDownloadInfo> assets) {
        Context context = CommonUtils4.context;
        // Without a network the method only logs and returns, before the try, so the finally block
        // does not run and no listeners are notified.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ShareCloudTools.logWarning(TAG, "download3rdIcon, network is unavailable.");
            return;
        }

        try {
            ShareCloudTools.logInfo(TAG, "download3rdIcon, start download, size: "
                    + assets.size() + ",start time:" + TimeUtil.formatDateTimeMillis(System.currentTimeMillis()));
            CfsManager.getInstance(context).downloadBackupFiles(backupId, assets);
            // Second pass: only entries whose path resolves to an app config are downloaded again,
            // and an empty subset skips the call.
            List<CloudFileDownloadInfo> listSp = assets.stream()
                    .filter(item -> AppConfigRepository.INSTANCE.getAppConfig(item.path) != null)
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(listSp)) {
                CfsManager.getInstance(context).downloadBackupFiles(backupId, listSp);
            }
        } catch (CException e) {
            ShareCloudTools.logError(TAG, "download3rdIcon error, msg:" + e.getMessage());
        } finally {
            // Listeners are notified whether the downloads succeeded or failed.
            HomePermissionDelegate.getInstance().notifyListeners();
            ShareCloudTools.logInfo(TAG, "download3rdIcon, download end time:"
                    + TimeUtil.formatDateTimeMillis(System.currentTimeMillis()));
        }
    }

    /**
     * Resolves a display name in three steps, each used only when the previous one gave an empty
     * string: the language config entry "backup_" + appName, then the nameResMap string, then the
     * installed package's label. For example, appName "sms" with no config entry yields the
     * str_cbk_sms_name string.
     */
    public static String getAppName(Context context, String appName, String packageName) {
        String appNameKey = StringBuilderHelper.concat("backup_", appName);
        String mainBackupAppName = ConfigManager.INSTANCE
                .getLanguageConfigRepo()
                .getString(appNameKey);

        if (TextUtils.isEmpty(mainBackupAppName)) {
            int nameId = nameResMap.getOrDefault(appName, 0);
            // A missing key reads as 0 and becomes "", so from here on the name is non-null and
            // the next check falls through to the package manager.
            mainBackupAppName = nameId == 0 ? "" : context.getString(nameId);
        }

        if (TextUtils.isEmpty(mainBackupAppName)) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                mainBackupAppName = applicationInfo.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // An uninstalled package leaves the name as "", so the caller receives an empty
                // string rather than null.
                ShareCloudTools.logError(TAG, "getAppName fail " + e.getMessage());
            }
        }

        return mainBackupAppName;
    }

    /**
     * Example: "contact" returns ic_contacts, while an unmapped key returns ic_place_holder, so
     * the result is never 0.
     */
    public static int getIconRes(String packageName) {
        int iconId = iconResMap.getOrDefault(packageName, 0);
        return iconId == 0 ? R.mipmap.ic_place_holder : iconId;
    }

    /**
     * Builds the download list for third-party app icons that are not yet cached, skipping entries
     * that have no icon attachment or are not third-party apps. The cache file is the icon cache
     * dir + appId + ".icon", the same path loadAppIcon reads. An existing non-empty file is kept.
     * A missing or empty one yields an entry whose localPath is the cache directory, not the full
     * file path.
     */
    public static ArrayList<CloudFileDownloadInfo> collectThirdAppIcons(List<RecoverBean> subList) {
        ArrayList<CloudFileDownloadInfo> fileDownloadInfos = new ArrayList<>();
        for (RecoverBean recoverBean : subList) {
            CloudFileDownloadInfo assetDownloadInfo = null;
            AttachmentDetail attachmentDetail = recoverBean.getIcon();
            if (attachmentDetail != null && recoverBean.isThirdApp()) {
                String savePath = BackupPathUtils.getIconCacheDir() + recoverBean.getAppId() + ".icon";

                File localFile = new File(savePath);

                if (localFile.exists()) {
                    if (localFile.length() != 0) {
                        ShareCloudTools.logInfo(TAG, "==file is exist:" + CommonUtils.maskPackageName(savePath));
                    } else {
                        // an empty icon file is removed and downloaded again
                        localFile.delete();
                        ShareCloudTools.logInfo(TAG, "==file is not exist:" + CommonUtils.maskPackageName(savePath));
                        assetDownloadInfo = attachmentDetail.getAssetDownloadInfo(recoverBean.getAppId());
                        assetDownloadInfo.localPath = BackupPathUtils.getIconCacheDir();
                    }
                } else {
                    ShareCloudTools.logInfo(TAG, "==file is not exist:" + CommonUtils.maskPackageName(savePath));
                    assetDownloadInfo = attachmentDetail.getAssetDownloadInfo(recoverBean.getAppId());
                    assetDownloadInfo.localPath = BackupPathUtils.getIconCacheDir();
                }

            }
            if (assetDownloadInfo != null) {
                fileDownloadInfos.add(assetDownloadInfo);
            }
        }
        return fileDownloadInfos;
    }

    /**
     * Null or empty names are never special. Otherwise matching ignores case, so "CallLog" matches
     * "calllog".
     */
    public static boolean isSpecialApp(String appName) {
        if (TextUtils.isEmpty(appName)) {
            return false;
        }
        return specialApps.stream().anyMatch(item -> item.equalsIgnoreCase(appName));
    }

    /**
     * Loads a module icon into imageView. With a non-empty config icon, Glide loads it and uses
     * getIconRes (built-in icon or placeholder) as the placeholder, error and fallback image.
     * Without one, the view gets the iconResMap drawable or else the icon Utils.getAppIcon returns
     * for modelId, and special apps are mirrored directly.
     */
    public static void loadBackupIcon(Context context, String modelId, ImageView imageView) {
        CbkSystemAppConfig config = AppConfigRepository.INSTANCE.getAppConfig(modelId);
        String cbkSystemAppConfig;
        if (config == null) {
            ShareCloudTools.logError(TAG, "getBackupCloudConfigIcon, config is null");
            cbkSystemAppConfig = null;
        } else {
            cbkSystemAppConfig = config.getIcon();
        }
        if (!TextUtils.isEmpty(cbkSystemAppConfig)) {
            RequestOptions options =
                    new RequestOptions().placeholder(getIconRes(modelId))
                            .error(getIconRes(modelId)).fallback(getIconRes(modelId));
            if (isSpecialApp(modelId)) {
                RequestBuilder<Drawable> request = Glide.with(context).load(cbkSystemAppConfig).apply(options);
                // Special apps load through AutoMirroredImageTarget so the styling applies once the image
                // arrives, rather than plain into(imageView).
                request.into(new AutoMirroredImageTarget(imageView));
            } else {
                Glide.with(context).load(cbkSystemAppConfig).apply(options).into(imageView);
            }
        } else {
            // This checks the raw map value rather than getIconRes, so an unmapped key falls to
            // the installed-app icon instead of the placeholder.
            int nameId = iconResMap.getOrDefault(modelId, 0);
            if (nameId != 0) {
                imageView.setImageResource(nameId);
            } else {
                imageView.setImageDrawable(Utils.getAppIcon(context, modelId));
            }
            if (isSpecialApp(modelId)) {
                CloudGroupManager.setAutoMirrored(imageView);
            }
        }
    }

    /**
     * Like loadBackupIcon, but it uses the shared context and tries four sources in order: the
     * config icon URL, the built-in icon, the cached third-party icon file at the path
     * collectThirdAppIcons uses, and finally the placeholder.
     */
    public static void loadAppIcon(String appId, ImageView imageView) {
        SwitchingExecutor2 requestListener = SpUtils.requestListener;
        Context context = CommonUtils4.context;
        CbkSystemAppConfig config = AppConfigRepository.INSTANCE.getAppConfig(appId);
        String backupCloudConfigIcon;
        if (config == null) {
            ShareCloudTools.logError(TAG, "getBackupCloudConfigIcon, config is null");
            backupCloudConfigIcon = null;
        } else {
            backupCloudConfigIcon = config.getIcon();
        }

        // getIconRes never returns 0, so nameId is always a usable placeholder; when the key is
        // mapped, it equals iconRes below.
        int nameId = getIconRes(appId);
        if (!TextUtils.isEmpty(backupCloudConfigIcon)) {
            RequestOptions options =
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(nameId).error(nameId).fallback(nameId);
            if (isSpecialApp(appId)) {
                RequestBuilder<Drawable> request = Glide.with(context).load(backupCloudConfigIcon).apply(options);
                request.into(new AutoMirroredImageTarget(imageView));
            } else {
                Glide.with(context).load(backupCloudConfigIcon).apply(options).into(imageView);
            }
        } else {
            int iconRes = iconResMap.getOrDefault(appId, 0);
            if (iconRes != 0) {
                imageView.setImageResource(nameId);
                if (isSpecialApp(appId)) {
                    CloudGroupManager.setAutoMirrored(imageView);
                }
            } else {
                String iconPath = BackupPathUtils.getIconCacheDir() + appId + ".icon";
                File localFile = new File(iconPath);

                // A missing or empty cache file means the icon has not been downloaded yet, so the
                // placeholder is shown.
                if (!localFile.exists() || localFile.length() <= 0) {
                    imageView.setImageResource(nameId);
                    if (isSpecialApp(appId)) {
                        CloudGroupManager.setAutoMirrored(imageView);
                    }
                } else {
                    if (isSpecialApp(appId)) {
                        // Keying the request on lastModified makes a re-downloaded file at the
                        // same path miss Glide's cache, instead of showing the stale image kept
                        // under DiskCacheStrategy.ALL.
                        RequestBuilder<Drawable> request = Glide.with(context).as(Drawable.class).load(localFile)
                                .signature(new ObjectKey(localFile.lastModified()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(nameId).error(nameId).fallback(nameId);
                        request.into(new AutoMirroredImageTarget(imageView));
                    } else {
                        Glide.with(context).as(Drawable.class).load(localFile)
                                .signature(new ObjectKey(localFile.lastModified()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(nameId).error(nameId).fallback(nameId)
                                .into(imageView);
                    }
                }
            }
        }
    }


    static {
        // Keys are module names or a package name, and modules may share an icon: "recorder",
        // "soundrecorder" and "callRecorder" all use ic_soundrecorder.
        iconResMap = new ArrayMap<>();
        iconResMap.put("backup", R.mipmap.ic_cloudbackup);
        iconResMap.put("setting", R.mipmap.ic_settings);
        iconResMap.put("systemData", R.mipmap.ic_settings);
        iconResMap.put("applist", R.mipmap.ic_apps);
        iconResMap.put("appListLanucher", R.mipmap.ic_app_launcher);
        iconResMap.put("message", R.mipmap.ic_mms);
        iconResMap.put("sms", R.mipmap.ic_mms);
        iconResMap.put("chatSms", R.mipmap.ic_mms);
        iconResMap.put("calendar", R.mipmap.ic_new_calendar);
        iconResMap.put("contact", R.mipmap.ic_contacts);
        iconResMap.put("calllog", R.mipmap.ic_calllog);
        iconResMap.put("recorder", R.mipmap.ic_soundrecorder);
        iconResMap.put("soundrecorder", R.mipmap.ic_soundrecorder);
        iconResMap.put("callRecorder", R.mipmap.ic_soundrecorder);
        iconResMap.put("camera", R.mipmap.ic_camera);
        iconResMap.put("clock", R.mipmap.ic_clock);
        iconResMap.put("alarm", R.mipmap.ic_clock);
        iconResMap.put("baiduInput", R.mipmap.ic_keybards);
        iconResMap.put("sogouInput", R.mipmap.ic_sogou);
        iconResMap.put("harassment", R.mipmap.ic_blocked);
        iconResMap.put("phoneManager", R.mipmap.ic_systemmanager);
        iconResMap.put("weather", R.mipmap.ic_weather);
        iconResMap.put("HWlanucher", R.mipmap.ic_app_launcher);
        iconResMap.put("com.tencent.mm", R.mipmap.ic_wechat);
    }

    static {
        // Keys match iconResMap except "backup", which has an icon but no name here, so
        // getAppName("backup") depends on the language config or the package label.
        nameResMap = new ArrayMap<>();
        nameResMap.put("setting", R.string.str_cbk_setting_name);
        nameResMap.put("systemData", R.string.str_cbk_system_data_name);
        nameResMap.put("applist", R.string.backup_detail_app_list);
        nameResMap.put("appListLanucher", R.string.str_cbk_applanucher_data_name);
        nameResMap.put("message", R.string.str_cbk_message_name);
        nameResMap.put("sms", R.string.str_cbk_sms_name);
        nameResMap.put("chatSms", R.string.str_cbk_chat_sms_name);
        nameResMap.put("calendar", R.string.str_cbk_calendar_name);
        nameResMap.put("contact", R.string.str_cbk_contact_name);
        nameResMap.put("calllog", R.string.str_cbk_calllog_name);
        nameResMap.put("recorder", R.string.str_cbk_recorder_name);
        nameResMap.put("soundrecorder", R.string.str_cbk_sound_recorder_name);
        nameResMap.put("callRecorder", R.string.str_cbk_call_recorder_name);
        nameResMap.put("camera", R.string.str_cbk_camera_name);
        nameResMap.put("clock", R.string.str_cbk_clock_name);
        nameResMap.put("alarm", R.string.str_cbk_alarm_name);
        nameResMap.put("baiduInput", R.string.str_cbk_baidu_input_name);
        nameResMap.put("sogouInput", R.string.str_cbk_baidu_input_name);
        nameResMap.put("harassment", R.string.str_cbk_harassment_name);
        nameResMap.put("phoneManager", R.string.str_cbk_phone_manager_name);
        nameResMap.put("weather", R.string.str_cbk_weather_name);
        nameResMap.put("HWlanucher", R.string.str_cbk_lanucher_name);
        nameResMap.put("com.tencent.mm", R.string.str_cbk_wechat_name);
    }

    static {
        // Only these two keys get auto-mirrored icons in loadBackupIcon and loadAppIcon.
        specialApps = new ArrayList<>();
        specialApps.add("calllog");
        specialApps.add("contact");
    }

}
