/*
 * Collects static helpers for a cloud backup client. They cover GS1-style element-string
 * formatting, backup and restore notifications, analytics config lookups and event JSON, file
 * deletion, sizing and cached-file reading, a local data reset, account mapping, and decoding of a
 * PKCS#8 PrivateKeyInfo into post-quantum private-key objects. The GS1 formatter is a mutual
 * recursion: formatGs1Code picks an identifier from the four tables, then formatGs1Element or
 * formatGs1Tail formats one element and hands the rest back to formatGs1Code. Both notification
 * senders read the shared CommonUtils4.context and route pause and failure notices through
 * buildNoticeTransferIntent, which reads the completed flag each sender sets first. The config
 * helpers share the ButtonListener and ConfigManager2 lookups and log a line whenever a tag is
 * absent.
 */
package unnamed;

import com.hihonor.hncloud.base.utils.StringUtil;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.WorkManager;

import com.google.zxing.NotFoundException;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.backup.ui.NoticeTransferActivity;
import com.hihonor.hncloud.backup.ui.NoticeTransferContentActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.base.exception.CException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.crypto.xmss.BDS;
import org.bouncycastle.pqc.crypto.xmss.BDSStateMap;
import org.json.JSONObject;

public abstract class BackupUtils2 {
    public static StateHolder stateHolder;
    // Marks table entries whose data field has a variable length.
    public static final Object VARIABLE_LENGTH = new Object();
    /**
     * Two-character application identifiers. A row is {id, fixedLength} for a fixed-size data
     * field or {id, VARIABLE_LENGTH, maxLength} for a variable one. formatGs1Code compares row[1]
     * by identity with VARIABLE_LENGTH, so the marker must be that exact object. Every row must
     * keep one of the two shapes, or the Integer cast of row[1] or row[2] fails.
     */
    public static final Object[][] appIdTableA = {
            {"00", 18}, {"01", 14}, {"02", 14}, {"10", VARIABLE_LENGTH, 20}, {"11", 6},
            {"12", 6}, {"13", 6}, {"15", 6}, {"17", 6}, {"20", 2},
            {"21", VARIABLE_LENGTH, 20}, {"22", VARIABLE_LENGTH, 29}, {"30", VARIABLE_LENGTH, 8},
            {"37", VARIABLE_LENGTH, 8},
            {"90", VARIABLE_LENGTH, 30}, {"91", VARIABLE_LENGTH, 30}, {"92", VARIABLE_LENGTH, 30},
            {"93", VARIABLE_LENGTH, 30}, {"94", VARIABLE_LENGTH, 30}, {"95", VARIABLE_LENGTH, 30},
            {"96", VARIABLE_LENGTH, 30}, {"97", VARIABLE_LENGTH, 30}, {"98", VARIABLE_LENGTH, 30},
            {"99", VARIABLE_LENGTH, 30}
    };
    /**
     * Three-character identifiers, matched against the first three characters of the code, with
     * those three characters as the bracketed prefix. The rows use the same two shapes as
     * appIdTableA.
     */
    public static final Object[][] appIdTableB = {
            {"240", VARIABLE_LENGTH, 30}, {"241", VARIABLE_LENGTH, 30}, {"242", VARIABLE_LENGTH, 6},
            {"250", VARIABLE_LENGTH, 30}, {"251", VARIABLE_LENGTH, 30}, {"253", VARIABLE_LENGTH, 17},
            {"254", VARIABLE_LENGTH, 20}, {"400", VARIABLE_LENGTH, 30}, {"401", VARIABLE_LENGTH, 30},
            {"402", 17}, {"403", VARIABLE_LENGTH, 30}, {"410", 13},
            {"411", 13}, {"412", 13}, {"413", 13}, {"414", 13},
            {"420", VARIABLE_LENGTH, 20}, {"421", VARIABLE_LENGTH, 15}, {"422", 3},
            {"423", VARIABLE_LENGTH, 15},
            {"424", 3}, {"425", 3}, {"426", 3}
    };
    /**
     * Three-character identifiers whose element prefix is four characters. formatGs1Code matches
     * the first three characters but passes 4 as aiStart, so the character after them stays inside
     * the parentheses. For example "3103001234" matches "310" with length 6 and becomes
     * "(3103)001234".
     */
    public static final Object[][] appIdTableC = {
            {"310", 6}, {"311", 6}, {"312", 6}, {"313", 6}, {"314", 6},
            {"315", 6}, {"316", 6}, {"320", 6}, {"321", 6}, {"322", 6},
            {"323", 6}, {"324", 6}, {"325", 6}, {"326", 6}, {"327", 6},
            {"328", 6}, {"329", 6}, {"330", 6}, {"331", 6}, {"332", 6},
            {"333", 6}, {"334", 6}, {"335", 6}, {"336", 6}, {"340", 6},
            {"341", 6}, {"342", 6}, {"343", 6}, {"344", 6}, {"345", 6},
            {"346", 6}, {"347", 6}, {"348", 6}, {"349", 6}, {"350", 6},
            {"351", 6}, {"352", 6}, {"353", 6}, {"354", 6}, {"355", 6},
            {"356", 6}, {"357", 6}, {"360", 6}, {"361", 6}, {"362", 6},
            {"363", 6}, {"364", 6}, {"365", 6}, {"366", 6}, {"367", 6},
            {"368", 6}, {"369", 6}, {"390", VARIABLE_LENGTH, 15}, {"391", VARIABLE_LENGTH, 18},
            {"392", VARIABLE_LENGTH, 15}, {"393", VARIABLE_LENGTH, 18}, {"703", VARIABLE_LENGTH, 30}
    };
    /**
     * Four-character identifiers. formatGs1Code consults them last, and only when the code has at
     * least four characters.
     */
    public static final Object[][] appIdTableD = {
            {"7001", 13}, {"7002", VARIABLE_LENGTH, 30}, {"7003", 10}, {"8001", 14},
            {"8002", VARIABLE_LENGTH, 20}, {"8003", VARIABLE_LENGTH, 30}, {"8004", VARIABLE_LENGTH, 30},
            {"8005", 6}, {"8006", 18}, {"8007", VARIABLE_LENGTH, 30}, {"8008", VARIABLE_LENGTH, 12},
            {"8018", 18}, {"8020", VARIABLE_LENGTH, 25}, {"8100", 6}, {"8101", 10}, {"8102", 2},
            {"8110", VARIABLE_LENGTH, 70}, {"8200", VARIABLE_LENGTH, 70}
    };
    /**
     * Monitor held by readCachedFile while it opens and reads the cached file, so reads through
     * that method run one at a time.
     */
    public static final Object FILE_LOCK = new Object();

    /**
     * Formats a variable-length element. The first aiStart characters become the bracketed
     * identifier and up to dataLength following characters become the data, stopping early when
     * the string ends. No separator is searched for, so a variable field always consumes
     * min(remaining, dataLength) characters. For example aiStart 2, dataLength 20 and "10ABC" give
     * "(10)ABC" with nothing left to parse.
     */
    public static String formatGs1Element(int aiStart, int dataLength, String code) throws NotFoundException {
        // A string shorter than its identifier cannot hold an element. formatGs1Code checks the
        // length before calling here, so this mainly guards direct callers.
        if (code.length() < aiStart) {
            throw NotFoundException.getNotFoundInstance();
        }
        String ai = code.substring(0, aiStart);
        // Clamps the end index so substring cannot overrun; the remainder is empty when the string
        // ended before the maximum length.
        int actualLength = Math.min(code.length(), aiStart + dataLength);
        String dataField = code.substring(aiStart, actualLength);
        String remainder = code.substring(actualLength);

        StringBuilder result = new StringBuilder();
        result.append('(');
        result.append(ai);
        result.append(')');
        result.append(dataField);

        // The recursion continues here. formatGs1Code returns null only for an empty remainder,
        // which ends the chain, and each further element adds one stack frame.
        String next = formatGs1Code(remainder);
        if (next == null) return result.toString();

        return StringUtil.concat(result.toString(), next);
    }

    /**
     * Stores one string in the named preferences file (mode 0, private) using apply(). Any
     * exception, for example from a null context, is swallowed, and then nothing is stored.
     */
    public static void putSharedPreference(Context context, String preferenceName, String key, String value) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, 0);
            sharedPreferences.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows or clears the backup notification according to info.status: 0 and 1 post a foreground
     * preparing notice, 2 a progress bar, 3 a pause notice chosen by pauseReasonCode and
     * backupType, 4 finished, 5 failed, and 6 clears. Any other status is only logged. On API 33
     * and above nothing happens without the notification permission.
     */
    public static void sendBackupNotification(NotificationInfo info) {
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(CommonUtils4.context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ShareCloudTools.logWarning("BackupNotificationManager", "sendBackupNotification, have no permission");
            return;
        }
        float progress = info.progress;
        int reasonCode = info.pauseReasonCode;
        int status = info.status;
        // Marks the info as a backup before any intent is built. buildNoticeTransferIntent copies
        // this flag into the "is_backup" extra, so moving this line below the switch would send
        // the previous value.
        info.completed = true;
        ShareCloudTools.logInfo("BackupNotificationManager", "sendBackupNotification:" + info.toString());
        Intent backupIntent = new Intent(CommonUtils4.context, BackupProgressActivity.class);
        // Every PendingIntent in this class uses request code 0 and the same flag value. Intents
        // that differ only in their extras therefore resolve to the same PendingIntent identity on
        // Android.
        PendingIntent pendingIntent = PendingIntent.getActivity(CommonUtils4.context, 0, backupIntent, 201326592);
        String title;
        String content;
        String actionText;
        switch (status) {
            case 0:
            case 1:
                title = CommonUtils4.context.getString(R.string.backup_sorting_through_data);
                content = CommonUtils4.context.getString(R.string.notice_content_prepare);
                LogUtil2.logParts("sendFrontNotification :", title, " : ", content, "NotificationUtil");
                // The preparing notice is posted under id 1 with notify. The same builder is then
                // passed to NotificationUtil.startForegroundService.
                NotificationCompat.Builder builder = NotificationUtil.createBuilder(true);
                builder.setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setOnlyAlertOnce(false);
                NotificationUtil.getManager().notify(1, builder.build());
                NotificationUtil.startForegroundService(builder);
                break;
            case 2:
                // Rounds half up to two decimals before formatting. For example 45.678f becomes
                // 45.68 and is shown as "45.68%", while the progress bar receives
                // Math.round(45.678f) = 46.
                double valResult = new BigDecimal(progress).setScale(2, RoundingMode.HALF_UP).doubleValue();

                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
                // Fixing the separator to '.' keeps text such as "45.68" identical in every
                // locale. Without it, DecimalFormat would use the default locale's separator.
                decimalFormatSymbols.setDecimalSeparator('.');

                String percent = new DecimalFormat("0.00", decimalFormatSymbols).format(valResult);
                NotificationUtil.sendProgressNotification(CommonUtils4.context.getString(R.string.backup_ing), StringUtil.concat(percent, "%"), Math.round(progress), pendingIntent);
                break;
            case 3:
                ShareCloudTools.logInfo("BackupNotificationManager", "sendBackupPauseNotification");
                // In this class errorMessage carries the backup id that goes into the "backup_id"
                // extra.
                String backupId = info.errorMessage;
                int backupType = info.backupType;
                // Reason 11020 adds an upgrade action. Auto backups (backupType 0) and other
                // backups differ in title and in where a tap on the body leads.
                if (reasonCode == 11020) {
                    actionText = CommonUtils4.context.getString(R.string.upgrade_space);
                    if (backupType == 0) {
                        title = CommonUtils4.context.getString(R.string.notice_backup_auto_uncomplete);
                        content = CommonUtils4.context.getString(R.string.notice_content_manual_cloud_space_not_enough_vip);
                        ShareCloudTools.logInfo("BackupNotificationManager", "sendBackupPauseNotification, isNeedShow is "
                                + ((SharedPreferences) SpHolder.get(CommonUtils4.context).preferences).getBoolean("isNeedShow", true));
                        // The auto-backup notice depends on the "isNeedShow" flag, which defaults
                        // to true. The flag is set to false with a synchronous commit before the
                        // notice is posted, and nothing is posted once it is already false.
                        if (((SharedPreferences) SpHolder.get(CommonUtils4.context).preferences).getBoolean("isNeedShow", true)) {
                            SharedPreferences.Editor editor = (SharedPreferences.Editor) SpHolder.get(CommonUtils4.context).editor;
                            editor.putBoolean("isNeedShow", false);
                            editor.commit();
                            Intent backupMainIntent = new Intent(CommonUtils4.context, BackupMainActivity.class);
                            backupMainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            backupMainIntent.addCategory("android.intent.category.DEFAULT");
                            PendingIntent mainPendingIntent = PendingIntent.getActivity(CommonUtils4.context, 0, backupMainIntent, 201326592);

                            Intent transferIntent = new Intent(CommonUtils4.context, NoticeTransferActivity.class);
                            transferIntent.putExtra("is_upgrade", true);
                            // Tapping the body opens BackupMainActivity as single top; the action
                            // button opens NoticeTransferActivity with is_upgrade set.
                            NotificationUtil.sendActionNotification(title, content, actionText, mainPendingIntent,
                                    PendingIntent.getActivity(CommonUtils4.context, 0, transferIntent, 201326592));
                        }
                    } else {
                        title = CommonUtils4.context.getString(R.string.backup_pause);
                        content = CommonUtils4.context.getString(R.string.notice_content_manual_cloud_space_not_enough_vip);
                        ShareCloudTools.logDebug("BackupNotificationManager", "getNoticeTransferPendingContentIntent backupId is " + backupId);
                        // For manual backups, tapping the body opens NoticeTransferContentActivity
                        // with the backup id and reason code. The action button still opens the
                        // upgrade screen.
                        Intent contentIntent = new Intent(CommonUtils4.context, NoticeTransferContentActivity.class);
                        contentIntent.putExtra("backup_id", backupId);
                        contentIntent.putExtra("reasonCode", reasonCode);
                        PendingIntent contentPendingIntent = PendingIntent.getActivity(CommonUtils4.context, 0, contentIntent, 201326592);

                        Intent upgradeIntent = new Intent(CommonUtils4.context, NoticeTransferActivity.class);
                        upgradeIntent.putExtra("is_upgrade", true);
                        PendingIntent upgradePendingIntent = PendingIntent.getActivity(CommonUtils4.context, 0, upgradeIntent, 201326592);
                        NotificationUtil.sendActionNotification(title, content, actionText, contentPendingIntent, upgradePendingIntent);
                    }
                } else if (reasonCode == 11021) {
                    if (backupType == 0) {
                        title = CommonUtils4.context.getString(R.string.notice_backup_auto_uncomplete);
                        content = CommonUtils4.context.getString(R.string.backup_space_lack_tip);
                        Intent mainIntent = new Intent(CommonUtils4.context, BackupMainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mainIntent.addCategory("android.intent.category.DEFAULT");
                        pendingIntent = PendingIntent.getActivity(CommonUtils4.context, 0, mainIntent, 201326592);
                        NotificationUtil.clearByIdAndNotify(title, content, pendingIntent);
                    } else {
                        NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.backup_pause),
                                CommonUtils4.context.getString(R.string.backup_space_lack_tip), buildNoticeTransferIntent(info));
                    }
                } else if (reasonCode != 11010 && reasonCode != 11011 && reasonCode != 11012 && reasonCode != 12002) {
                    if (reasonCode == 11016) {
                        NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.backup_pause),
                                CommonUtils4.context.getString(R.string.notice_content_service_error), buildNoticeTransferIntent(info));
                    } else if (reasonCode == 11068) {
                        NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.backup_pause),
                                CommonUtils4.context.getString(R.string.notice_content_account_error), buildNoticeTransferIntent(info));
                    } else {
                        NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.backup_pause),
                                CommonUtils4.context.getString(R.string.notice_action_detail), buildNoticeTransferIntent(info));
                        ShareCloudTools.logInfo("BackupNotificationManager", "sendBackupPauseNotification, status id " + status);
                    }
                } else {
                    NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.backup_pause),
                            CommonUtils4.context.getString(R.string.notice_action_detail), buildNoticeTransferIntent(info));
                }
                break;
            case 4:
                title = CommonUtils4.context.getString(R.string.backup_task_finish);
                content = CommonUtils4.context.getString(R.string.notice_action_detail);
                // A finished backup reuses the BackupProgressActivity intent, while a failure
                // (case 5) routes to the notice transfer screen.
                NotificationUtil.clearByIdAndNotify(title, content, pendingIntent);
                break;
            case 5:
                title = CommonUtils4.context.getString(R.string.backup_fail_tip);
                content = CommonUtils4.context.getString(R.string.notice_action_detail);
                NotificationUtil.clearByIdAndNotify(title, content, buildNoticeTransferIntent(info));
                break;
            case 6:
                // Status 6 only removes the notification through NotificationUtil.clearById.
                NotificationUtil.clearById();
                break;
            default:
                ShareCloudTools.logError("BackupNotificationManager", "sendBackupNotification, status is " + status);
        }
    }

    /**
     * Restore counterpart of sendBackupNotification with its own status numbers: 1 preparing, 2
     * progress, 4 pause, 5 finished, 6 clear, 7 cancelled, 8 finished with failures, 9 finished
     * with nothing to restore. Tapping normally opens RestoreProgressActivity with the id taken
     * from errorMessage. The same permission check applies on API 33 and above.
     */
    public static void sendRestoreNotification(NotificationInfo info) {
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(CommonUtils4.context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ShareCloudTools.logWarning("BackupNotificationManager", "sendRestoreNotification, have no permission");
            return;
        }
        float progress = info.progress;
        int status = info.status;
        // Cleared so that buildNoticeTransferIntent marks the notice as a restore; this has to
        // happen before the switch.
        info.completed = false;
        ShareCloudTools.logInfo("BackupNotificationManager", "sendRestoreNotification:" + info.toString());
        Intent restoreIntent = new Intent(CommonUtils4.context, RestoreProgressActivity.class);
        restoreIntent.putExtra("backup_id", info.errorMessage);
        PendingIntent pendingIntent = PendingIntent.getActivity(CommonUtils4.context, 0, restoreIntent, 201326592);
        String bodyText;
        switch (status) {
            case 1:
                NotificationUtil.sendNotification(CommonUtils4.context.getString(R.string.backup_sorting_through_data), CommonUtils4.context.getString(R.string.notice_content_prepare), pendingIntent);
                break;
            case 2:
                // String.format without a locale uses the device default, so here the decimal
                // separator follows the locale, unlike the backup path. In a locale that uses '.',
                // 45.678f gives "45.68%".
                bodyText = String.format("%.2f", Float.valueOf(progress)).concat("%");
                NotificationUtil.sendProgressNotification(CommonUtils4.context.getString(R.string.recover_ing), bodyText, Math.round(progress), pendingIntent);
                break;
            case 4:
                // The pause notice is posted only while the recover task repository reports a
                // running task; otherwise status 4 does nothing.
                if (BackupTaskManager.getInstance().recoverTaskRepository.isTaskRunning()) {
                    PendingIntent noticePendingIntent = buildNoticeTransferIntent(info);

                    int reasonCode = info.pauseReasonCode;
                    LogUtil2.logCode(reasonCode, "sendRestorePauseNotification reasonCode is ", "BackupNotificationManager");
                    if (reasonCode == 11021) {
                        NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.recover_pause), CommonUtils4.context.getString(R.string.backup_space_lack_tip), noticePendingIntent);
                    } else if (reasonCode == 11010 || reasonCode == 11012 || reasonCode == 11016 || reasonCode == 11011 || reasonCode == 13071) {
                        NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.recover_pause), CommonUtils4.context.getString(R.string.notice_action_detail), noticePendingIntent);
                    } else if (reasonCode == 11068) {
                        NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.recover_pause), CommonUtils4.context.getString(R.string.notice_content_account_error), noticePendingIntent);
                    } else {
                        NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.recover_pause), CommonUtils4.context.getString(R.string.notice_action_detail), noticePendingIntent);
                        LogUtil2.logBuilderInt(new StringBuilder("sendRestorePauseNotification, status id "), status, "BackupNotificationManager");
                    }
                }
                break;
            case 5:
                // Status 5 uses the partial-failure text only when an item failed, whereas status
                // 8 always uses it.
                bodyText = info.hasFailedItem ? CommonUtils4.context.getString(R.string.restore_content_part_failed) : CommonUtils4.context.getString(R.string.notice_action_detail);
                NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.recover_task_finish), bodyText, pendingIntent);
                break;
            case 6:
                NotificationUtil.clearById();
                break;
            case 7:
                String cancelTitle = CommonUtils4.context.getString(R.string.restore_title_cancel);
                String cancelMsg = CommonUtils4.context.getString(R.string.restore_content_cancel);
                // Clears the current notification before posting the cancel notice. That notice
                // opens an activity named by explicit package and class rather than the restore
                // screen.
                NotificationUtil.clearById();
                Intent cancelIntent = new Intent();
                cancelIntent.setClassName("com.hihonor.hncloud", "com.hihonor.hncloud.activity.HnCloudMainActivity");
                pendingIntent = PendingIntent.getActivity(CommonUtils4.context, 0, cancelIntent, 201326592);
                NotificationUtil.clearByIdAndNotify(cancelTitle, cancelMsg, pendingIntent);
                break;
            case 8:
                bodyText = CommonUtils4.context.getString(R.string.restore_content_part_failed);
                NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.recover_task_finish), bodyText, pendingIntent);
                break;
            case 9:
                NotificationUtil.clearByIdAndNotify(CommonUtils4.context.getString(R.string.recover_task_empty_finish), CommonUtils4.context.getString(R.string.notice_action_detail), pendingIntent);
                break;
            default:
                ShareCloudTools.logError("BackupNotificationManager", "sendRestoreNotification, status is " + status);
        }
    }

    /**
     * Builds the common analytics payload for an event tag and type code as a JSON string.
     * "header" comes from SyncProcessMonitor2, and "events_common" holds device info, system
     * properties and the configured global properties. Any Throwable is logged and whatever was
     * already put is kept. A failure after the header therefore still returns the header, and a
     * failure before it returns "{}".
     */
    public static String buildCommonEventsJson(String eventId, int code, String instance, JSONObject global, JSONObject context) {
        JSONObject result = new JSONObject();

        try {
            // Converts the integer code into the type name used by every config lookup below; the
            // same name is joined between "hi" and "qrt" to form sessionData.
            String typeStr = ListUtils2.typeName(code);
            SyncProcessMonitor2 builder = new SyncProcessMonitor2(0);
            builder.sessionStartTimes = ApplicationDataHelper.getAppId(eventId);
            builder.sessionFlags = eventId;
            builder.sessionExtras = global;
            builder.sessionData = TextJoiner.join3("hi", typeStr, "qrt");
            builder.sessionStartTimes = instance;
            result.put("header", builder.buildHeadData());
            AnalyticsDeviceInfo deviceInfo = DataUtils.buildDeviceInfo(eventId, typeStr);
            deviceInfo.extraInfo = context;
            SystemInfo sysInfo = DataUtils.buildSystemInfo(eventId, typeStr);
            JSONObject info = deviceInfo.toJson();
            info.put("properties", sysInfo.toJson());
            // Global properties come from the tag field of the typed config; a missing config
            // gives an empty string.
            PrioritizedItem eventConfig = getConfigWithType(eventId, typeStr);
            Object emptyProps = "";
            String globalProps;
            if (eventConfig == null) {
                AnalyticsLogger.info("InstanceDataAccess", TextJoiner.join5("getCommonProp tag=", eventId, ",type=", typeStr, " not exist"));
                globalProps = "";
            } else {
                globalProps = eventConfig.tag;
            }

            // A non-empty tag must parse as a JSON object. If it does not, JSONException jumps to
            // the catch and "events_common" is never added. An empty tag stores the empty string
            // in place of an object.
            info.put("events_global_properties", !TextUtils.isEmpty(globalProps) ? new JSONObject(globalProps) : emptyProps);
            result.put("events_common", info);
        } catch (Throwable e) {
            AnalyticsLogger.info("InstanceDataAccess",
                    StringUtil.newBuilder("getCommonIdAttrs tag=", code, eventId, ",type=", ",failE=").append(LogSanitizer.describe(e)).toString());
        }

        return result.toString();
    }

    /**
     * Logs, then deletes the tree at path. The boolean from deleteRecursively is dropped, so
     * callers cannot tell whether anything was removed.
     */
    public static void deleteComponentFile(String path) {
        AnalyticsLogger.info("FileUtil", "deleteComponentFile");
        deleteRecursively(new File(path));
    }

    /**
     * Deletes every file below the directory, recursing into subdirectories, then deletes the
     * directory itself and returns that result. It returns false without deleting anything when
     * the path is missing, is a plain file, cannot be listed or has no entries. Failed file
     * deletions are only logged; a directory that still holds files cannot be deleted, so the
     * final delete then returns false.
     */
    public static boolean deleteRecursively(File directory) {
        boolean exists = directory.exists();
        int index = 0;
        if (exists && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null && files.length != 0) {
                int length = files.length;
                for (; index < length; index++) {
                    File child = files[index];
                    if (child.isFile()) {
                        if (!child.delete()) {
                            AnalyticsLogger.info("FileUtil", "delete file failed : " + child.getName());
                        }
                    } else if (child.isDirectory()) {
                        // The result of the recursive call is not checked; the delete of this
                        // directory below reports failure if anything is left inside it.
                        deleteRecursively(child);
                    }
                }
                return directory.delete();
            }
        }
        return false;
    }

    /**
     * Sums the lengths of files under the directory, recursing into subfolders, but counts only
     * files whose name contains "sp_name_direct_boot_event". The isEmpty test on that literal is
     * always false, so the name test alone decides. A directory that cannot be listed counts 0. An
     * exception on one file counts that file as 0, while any other exception stops the scan and
     * returns the sum so far.
     */
    public static long getFileSize(File directory) {
        long total = 0L;

        try {
            File[] files = directory.listFiles();
            if (files == null) {
                return 0L;
            }

            int count = files.length;

            for (int index = 0; index < count; ++index) {
                File file = files[index];
                long size;
                if (file.isDirectory()) {
                    size = getFileSize(file);
                } else {
                    size = 0L;

                    try {
                        if (file.exists() && (TextUtils.isEmpty("sp_name_direct_boot_event")
                                || file.getName().contains("sp_name_direct_boot_event"))) {
                            size = file.length();
                        }
                    } catch (Exception e) {
                        AnalyticsLogger.error("FileUtil", "getFileSize:" + LogSanitizer.describe(e));
                        size = 0L;
                    }
                }

                total += size;
            }
        } catch (Exception e) {
            AnalyticsLogger.error("FileUtil", "getFileSizes:" + LogSanitizer.describe(e));
        }

        return total;
    }

    /**
     * Logs and returns "" when no config exists for the tag and type, and returns null when one
     * does; the config itself is not read.
     */
    public static String checkChannelCustom(String channelCustom, String channelId) {
        if (getConfigWithType(channelCustom, channelId) == null) {
            AnalyticsLogger.info("InstanceDataAccess", TextJoiner.join5("getChannelCustom tag=", channelCustom, ",type=", channelId, " not exist"));
            return "";
        }
        return null;
    }

    /**
     * Deletes oldFile when it is a file. When it is a directory, deletes the files inside and
     * recursively empties subdirectories, but leaves every directory, including oldFile, in place.
     * A missing path is ignored, and failures are logged rather than thrown.
     */
    public static void removeFile(File oldFile) {
        if (oldFile.exists()) {
            if (oldFile.isFile()) {
                if (!oldFile.delete()) {
                    AnalyticsLogger.warn("FileUtil", "remover file fail!");
                }

            } else {
                File[] files = oldFile.listFiles();
                if (files == null) {
                    AnalyticsLogger.warn("FileUtil", "not have file remove!");
                } else {
                    int itemLen = files.length;

                    for (int i = 0; i < itemLen; ++i) {
                        File delFile = files[i];
                        if (delFile.isDirectory()) {
                            removeFile(delFile);
                        } else if (!delFile.delete()) {
                            AnalyticsLogger.error("FileUtil", "remover file fail!");
                        }
                    }

                }
            }
        }
    }

    /**
     * Looks up the instance registered for id and returns its item for category. When no instance
     * exists, logs a line and returns null.
     */
    public static PrioritizedItem getConfig(int category, String id) {
        LoggingAnalyticsInstance config = ButtonListener.getInstance().getListener(id);
        if (config == null) {
            AnalyticsLogger.info("InstanceDataAccess", MessageFormatter.joinWithInt("getConfig tag=", category, id, ",type=", " not exist"));
            return null;
        }
        return config.getItem(category);
    }

    /**
     * Joins a fixed prefix, the key, "_" and the package name. readCachedFile uses the result as
     * the file name inside getFilesDir().
     */
    public static String buildCachedFileName(Context context, String key) {
        return LogUtil2.concat4("hianalytics_", key, "_", context.getPackageName());
    }

    /**
     * Resets local backup state in this order: clear the notification, queue a wipe of all tables
     * on the repository's write executor, mark app options not ready, reset preference and
     * transfer caches, delete the recovery folder and the app cache, and zero AUTO_RETRY_TIME. It
     * then restores auto-backup frequency 7 with no scheduled ids, removes the stored frequency
     * key, and cancels all WorkManager work.
     */
    public static void clearAllData() {
        ShareCloudTools.logInfo("DataBaseManager", "start clear data");
        clearNotification();
        BackupRepository repository = BackupRepository.INSTANCE;
        ShareCloudTools.logInfo("BackupRepository", "clearAllTables");
        repository.dbExecutor.safeWrite(new RepositoryTask(5)::call);
        AppOptionRepository optionRepository = AppOptionRepository.instance;
        // The ready flag is changed while holding the repository's monitor.
        synchronized (optionRepository) {
            optionRepository.ready = false;
        }
        SpUtils.resetCache(null);
        TransferStateCache.INSTANCE.clear();
        // The path is the app files directory, a separator, then "recovery"; it is deleted only
        // when the built string is non-empty.
        String recoveryPath = TextJoiner.appendPath(new StringBuilder().append(CommonUtils4.context.getFilesDir()), File.separator, "recovery");
        if (TextUtils.isEmpty(recoveryPath)) {
            ShareCloudTools.logWarning("DataBaseManager", "deleteRecoveryFile: cloneFilePath is empty");
        } else {
            FileUtils.deleteDirectoryTree(recoveryPath);
        }
        AppCacheUtil.clearAppCache(CommonUtils4.context, false);
        SharedPreferences preferences = SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
        if (preferences != null) {
            // commit() writes synchronously, so the zeroed retry time reaches storage before the
            // steps that follow.
            preferences.edit().putLong("AUTO_RETRY_TIME", 0L).commit();
        }
        AutoBackupManager.frequency = 7;
        AutoBackupManager.scheduledIds.clear();
        Context context = CommonUtils4.context;
        SpUtils.removeKey(context, AccountUtil.getSpName(context, "accountSpName"), "auto_backup_frequency");
        // Cancelling all WorkManager work is the last step, after the in-memory schedule ids have
        // been cleared.
        WorkManager.getInstance(CommonUtils4.context).cancelAllWork();
        ShareCloudTools.logInfo("DataBaseManager", "end clear data");
    }

    public static void clearNotification() {
        ShareCloudTools.logInfo("BackupNotificationManager", "clearNotification");
        NotificationUtil.clearById();
    }

    /**
     * Copies session fields from the account into a new AccountSessionInfo. deviceType is always
     * "0", and displayName falls back to the account name when the nickname is empty or null.
     * mAccount must be non-null, and getUserInfo() is called several times, so it must return an
     * object.
     */
    public static AccountSessionInfo buildAccountInfo(CloudAccount mAccount) {
        Preconditions2.checkNotNullParameter(mAccount, "mAccount");
        AccountSessionInfo accountInfo = new AccountSessionInfo();
        accountInfo.userId = mAccount.getUserId();
        accountInfo.accountName = mAccount.getAccountName();
        accountInfo.serviceToken = mAccount.getServiceToken();
        accountInfo.deviceId = mAccount.getDeviceId();
        accountInfo.deviceType = "0";
        String nickName = mAccount.getUserInfo().getNickName();
        accountInfo.displayName = TextUtils.isEmpty(nickName) ? mAccount.getAccountName() : nickName;
        accountInfo.headPictureUrl = mAccount.getUserInfo().getHeadPictureUrl();
        accountInfo.countryCode = mAccount.getCountryCode();
        accountInfo.loginName = mAccount.getUserInfo().getLoginUserName();
        accountInfo.accessToken = mAccount.getAccessToken();
        accountInfo.ageGroup = mAccount.getUserInfo().getAgeGroup();
        accountInfo.gender = mAccount.getUserInfo().getGender();
        accountInfo.siteId = mAccount.getSiteId();
        return accountInfo;
    }

    /**
     * Turns a PKCS#8 PrivateKeyInfo into this program's private-key object. It tests the algorithm
     * OID against each supported family in order, parses the private-key octets or sequence, and
     * looks up parameters in KeyParamLookup by OID. Families tested with on() accept any OID under
     * that arc; the others need an exact match. An unrecognised OID ends in RuntimeException,
     * while bad lengths, versions or encodings throw IllegalArgumentException or IOException.
     */
    public static AbstractByteArray createPrivateKey(PrivateKeyInfo keyInfo) throws IOException {
        if (keyInfo == null) {
            throw new IllegalArgumentException("keyInfo array null");
        }
        ASN1BitString publicKey = keyInfo.getPublicKeyData();
        AlgorithmIdentifier algId = keyInfo.getPrivateKeyAlgorithm();
        ASN1ObjectIdentifier algOid = algId.getAlgorithm();
        ASN1Encodable algParams = algId.getParameters();
        // position starts at 1. The kyber branch reuses it as an index shift and the McEliece
        // branch as a row counter.
        boolean isCategoryKey = algOid.on(BCObjectIdentifiers.qTESLA);
        int position = 1;
        if (isCategoryKey) {
            ASN1OctetString keyOctets = ASN1OctetString.getInstance(keyInfo.parsePrivateKey());
            int category = (Integer) KeyParamLookup.securityCategories.get(algId.getAlgorithm());
            byte[] keyEnc = keyOctets.getOctets();
            CategoryPrivateKey categoryKey = new CategoryPrivateKey(true);
            int keyLength = keyEnc.length;
            int expectedLength;
            // Only categories 5 and 6 are accepted, each with one exact key length: 5 needs 5224
            // bytes and 6 needs 12392. A 5224-byte key labelled category 6 is therefore rejected.
            if (category != 5) {
                if (category != 6) {
                    String message = TextJoiner.withPrefix(category, "unknown security category: ");
                    throw new IllegalArgumentException(message);
                }
                expectedLength = 12392;
            } else {
                expectedLength = 5224;
            }
            if (keyLength != expectedLength) {
                throw new IllegalArgumentException("invalid key size for security category");
            }
            categoryKey.securityCategory = category;
            categoryKey.secret = ByteUtils2.cloneBytes(keyEnc);
            return categoryKey;
        }
        if (algOid.equals(BCObjectIdentifiers.sphincs256)) {
            byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
            // The digest name comes from the tree-digest parameters in the algorithm identifier,
            // not from the key bytes.
            String digestName = KeyParamLookup.treeDigestName(org.bouncycastle.pqc.asn1.SPHINCS256KeyParams.getInstance(algParams));
            return new TreeDigestPrivateKey(keyEnc, digestName);
        }
        boolean isShortArrayKey = algOid.equals(BCObjectIdentifiers.newHope);
        int bitCount = 8;
        int index = 0;
        if (isShortArrayKey) {
            byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
            // Reads little-endian 16-bit values, so bytes 0x34 and 0x12 become 0x1234. An odd
            // trailing byte is ignored because count rounds down.
            int count = keyEnc.length / 2;
            short[] values = new short[count];
            for (; index != count; index++) {
                int offset = index * 2;
                int low = keyEnc[offset] & 0xff;
                values[index] = (short) ((keyEnc[offset + 1] & 0xff) << 8 | low);
            }
            return new ShortArrayWrapper(values);
        }
        if (algOid.equals(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig)) {
            byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
            // The first four bytes, read big-endian, select the form: 1 decodes an LMS key and any
            // other value an HSS key. Both forms, and the public key, have those four bytes
            // stripped first.
            if (org.bouncycastle.util.Pack.bigEndianToInt(keyEnc, 0) == 1) {
                if (publicKey != null) {
                    byte[] pubEnc = publicKey.getBytes();
                    byte[] keyBody = ByteUtils2.copyRange(4, keyEnc.length, keyEnc);
                    byte[] pubBody = ByteUtils2.copyRange(4, pubEnc.length, pubEnc);
                    LmsPrivateKey lmsKey = LmsPrivateKey.fromBytes(keyBody);
                    lmsKey.publicKey = LmsPublicKey.getInstance(pubBody);
                    return lmsKey;
                }
                return LmsPrivateKey.fromBytes(ByteUtils2.copyRange(4, keyEnc.length, keyEnc));
            }
            if (publicKey != null) {
                byte[] pubEnc = publicKey.getBytes();
                HssPrivateKey hssKey = HssPrivateKey.fromBytes(ByteUtils2.copyRange(4, keyEnc.length, keyEnc));
                org.bouncycastle.pqc.crypto.lms.HSSPublicKeyParameters.getInstance(pubEnc);
                return hssKey;
            }
            return HssPrivateKey.fromBytes(ByteUtils2.copyRange(4, keyEnc.length, keyEnc));
        }
        boolean isSeedKey = algOid.on(BCObjectIdentifiers.sphincsPlus);
        SeedKeyStructure seedKey = null;
        SixPartKeyStructure sixPartKey = null;
        ModuleKeyStructure moduleKey = null;
        org.bouncycastle.pqc.asn1.XMSSPrivateKey treeKey = null;
        org.bouncycastle.pqc.asn1.XMSSMTPrivateKey multiTreeKey = null;
        FiniteFieldParams goppaKey = null;
        CompactLatticeKeyStructure compactKey = null;
        SeedPublicKeyStructure seedPublic = null;
        CompactLatticePublicKeyStructure compactPublic = null;
        // Expected sequence: version (must be 0), seed, prf, and an optional fourth element
        // holding the public seed and root.
        if (isSeedKey) {
            ASN1Encodable parsed = keyInfo.parsePrivateKey();
            if (parsed != null) {
                ASN1Sequence seq = ASN1Sequence.getInstance(parsed);
                seedKey = new SeedKeyStructure();
                if ((seedKey.version = ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact()) != 0) {
                    throw new IllegalArgumentException("unrecognized version");
                }
                seedKey.seed = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
                seedKey.prf = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets());
                if (seq.size() == 4) {
                    ASN1Encodable subParams = seq.getObjectAt(3);
                    if (subParams instanceof SeedPublicKeyStructure) {
                        seedPublic = (SeedPublicKeyStructure) subParams;
                    } else if (subParams != null) {
                        ASN1Sequence subSeq = ASN1Sequence.getInstance(subParams);
                        seedPublic = new SeedPublicKeyStructure();
                        seedPublic.publicSeed = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(subSeq.getObjectAt(0)).getOctets());
                        seedPublic.root = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(subSeq.getObjectAt(1)).getOctets());
                    }
                    seedKey.publicKey = seedPublic;
                }
            }
            // This branch needs a parsed four-element sequence. A null parse or a missing public
            // part leaves seedKey or its publicKey null, and the dereferences below then throw
            // NullPointerException.
            org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusParameters params = (org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusParameters) KeyParamLookup.seedKeyParams.get(algOid);
            SeedPublicKeyStructure seedKeyPublic = seedKey.publicKey;
            byte[] seed = ByteUtils2.cloneBytes(seedKey.seed);
            byte[] prf = ByteUtils2.cloneBytes(seedKey.prf);
            byte[] publicSeed = ByteUtils2.cloneBytes(seedKeyPublic.publicSeed);
            byte[] root = ByteUtils2.cloneBytes(seedKeyPublic.root);
            return new CompositeKeyParams(params, seed, prf, publicSeed, root);
        }
        if (algOid.on(BCObjectIdentifiers.picnic)) {
            byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
            SeedOnlyParams params = (SeedOnlyParams) KeyParamLookup.seedOnlyParams.get(algOid);
            return new EncodedExtension(params, keyEnc);
        }
        // Expected sequence: version 0, then five octet strings copied in order, plus an optional
        // seventh element parsed as a CMCE public key.
        if (algOid.on(BCObjectIdentifiers.pqc_kem_mceliece)) {
            ASN1Encodable parsed = keyInfo.parsePrivateKey();
            if (parsed != null) {
                ASN1Sequence seq = ASN1Sequence.getInstance(parsed);
                sixPartKey = new SixPartKeyStructure();
                if ((sixPartKey.version = ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact()) != 0) {
                    throw new IllegalArgumentException("unrecognized version");
                }
                sixPartKey.seedPart = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
                sixPartKey.controlPart = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets());
                sixPartKey.polyPart = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets());
                sixPartKey.supportPart = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(4)).getOctets());
                sixPartKey.hashPart = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(5)).getOctets());
                if (seq.size() == 7) {
                    sixPartKey.publicKey = org.bouncycastle.pqc.asn1.CMCEPublicKey.getInstance(seq.getObjectAt(6));
                }
            }
            SphincsParams params = (SphincsParams) KeyParamLookup.sixPartKeyParams.get(algOid);
            byte[] seedPart = ByteUtils2.cloneBytes(sixPartKey.seedPart);
            byte[] controlPart = ByteUtils2.cloneBytes(sixPartKey.controlPart);
            byte[] polyPart = ByteUtils2.cloneBytes(sixPartKey.polyPart);
            byte[] supportPart = ByteUtils2.cloneBytes(sixPartKey.supportPart);
            byte[] hashPart = ByteUtils2.cloneBytes(sixPartKey.hashPart);
            return new SphincsKeyParams(params, seedPart, controlPart, polyPart, supportPart, hashPart);
        }
        if (algOid.on(BCObjectIdentifiers.pqc_kem_frodo)) {
            byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
            EncodedSecretParams params = (EncodedSecretParams) KeyParamLookup.encodedSecretParams.get(algOid);
            ByteArrayPayload2 payload = new ByteArrayPayload2(params, true);
            payload.data = ByteUtils2.cloneBytes(keyEnc);
            return payload;
        }
        if (algOid.on(BCObjectIdentifiers.pqc_kem_saber)) {
            byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
            PackedSecretParams params = (PackedSecretParams) KeyParamLookup.packedSecretParams.get(algOid);
            ByteArrayPayload payload = new ByteArrayPayload(params, true);
            payload.payload = ByteUtils2.cloneBytes(keyEnc);
            return payload;
        }
        if (algOid.on(BCObjectIdentifiers.pqc_kem_ntru)) {
            byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
            PolySecretParams params = (PolySecretParams) KeyParamLookup.polySecretParams.get(algOid);
            return new BytesData(params, keyEnc);
        }
        if (algOid.on(BCObjectIdentifiers.pqc_kem_kyber)) {
            ASN1Encodable parsed = keyInfo.parsePrivateKey();
            if (parsed != null) {
                ASN1Sequence seq = ASN1Sequence.getInstance(parsed);
                moduleKey = new ModuleKeyStructure();
                if ((moduleKey.version = ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact()) != 0) {
                    throw new IllegalArgumentException("unrecognized version");
                }
                moduleKey.secret = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
                // With five elements the public key sits at index 2 and shifts the rest by one.
                if (seq.size() == 5) {
                    moduleKey.publicKey = org.bouncycastle.pqc.asn1.KyberPublicKey.getInstance(seq.getObjectAt(2));
                    position = 0;
                }
                // position is 1 unless a public key was found, so 3 - position and 4 - position
                // select elements 2 and 3, or 3 and 4 when the sequence has five elements.
                moduleKey.publicKeyHash = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(3 - position)).getOctets());
                moduleKey.nonce = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(4 - position)).getOctets());
            }
            KyberParameterSet params = (KyberParameterSet) KeyParamLookup.moduleKeyParams.get(algOid);
            org.bouncycastle.pqc.asn1.KyberPublicKey modulePublic = moduleKey.publicKey;
            byte[] nonce = moduleKey.nonce;
            byte[] publicKeyHash = moduleKey.publicKeyHash;
            byte[] secret = moduleKey.secret;
            // With an embedded public key, its t and rho are copied into the bundle; without one,
            // those two slots are null.
            if (modulePublic != null) {
                byte[] secretCopy = ByteUtils2.cloneBytes(secret);
                byte[] hashCopy = ByteUtils2.cloneBytes(publicKeyHash);
                byte[] nonceCopy = ByteUtils2.cloneBytes(nonce);
                byte[] encodedT = ByteUtils2.cloneBytes(modulePublic.getT());
                byte[] rho = ByteUtils2.cloneBytes(modulePublic.getRho());
                return new KeyBundle(params, secretCopy, hashCopy, nonceCopy, encodedT, rho);
            }
            byte[] secretCopy = ByteUtils2.cloneBytes(secret);
            byte[] hashCopy = ByteUtils2.cloneBytes(publicKeyHash);
            byte[] nonceCopy = ByteUtils2.cloneBytes(nonce);
            return new KeyBundle(params, secretCopy, hashCopy, nonceCopy, null, null);
        }
        // Four octet strings are taken in sequence order, with the parameters chosen by OID.
        if (algOid.on(BCObjectIdentifiers.pqc_kem_ntrulprime)) {
            ASN1Sequence seq = ASN1Sequence.getInstance(keyInfo.parsePrivateKey());
            NtruLPrimeParameters params = (NtruLPrimeParameters) KeyParamLookup.primeKeyParams.get(algOid);
            byte[] part0 = ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets();
            byte[] part1 = ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets();
            byte[] part2 = ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets();
            byte[] part3 = ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets();
            return new NtruLPrimePrivateKey(params, part0, part1, part2, part3);
        }
        if (algOid.on(BCObjectIdentifiers.pqc_kem_sntruprime)) {
            ASN1Sequence seq = ASN1Sequence.getInstance(keyInfo.parsePrivateKey());
            StreamlinedPrimeParams params = (StreamlinedPrimeParams) KeyParamLookup.streamlinedPrimeParams.get(algOid);
            byte[] part0 = ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets();
            byte[] part1 = ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets();
            byte[] part2 = ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets();
            byte[] part3 = ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets();
            byte[] part4 = ASN1OctetString.getInstance(seq.getObjectAt(4)).getOctets();
            return new CryptoParams(params, part0, part1, part2, part3, part4);
        }
        // The six dilithium OIDs skip to the lattice-signature decoding at the end. The two falcon
        // OIDs go to the compact-lattice decoding after the nested chain. All remaining families
        // are tested inside.
        if (!algOid.equals(BCObjectIdentifiers.dilithium2) && !algOid.equals(BCObjectIdentifiers.dilithium3)
                && !algOid.equals(BCObjectIdentifiers.dilithium5) && !algOid.equals(BCObjectIdentifiers.dilithium2_aes)
                && !algOid.equals(BCObjectIdentifiers.dilithium3_aes) && !algOid.equals(BCObjectIdentifiers.dilithium5_aes)) {
            if (!algOid.equals(BCObjectIdentifiers.falcon_512) && !algOid.equals(BCObjectIdentifiers.falcon_1024)) {
                if (algOid.on(BCObjectIdentifiers.pqc_kem_bike)) {
                    byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
                    BikeType params = (BikeType) KeyParamLookup.bitFlipParams.get(algOid);
                    // The octets are cut into three pieces using params.code: the first two each
                    // span (code + 7) / 8 bytes and the third takes the rest. With code 20 that is
                    // bytes 0–2, bytes 3–5 and everything from byte 6 on.
                    int shift = params.code;
                    int rBits = params.code;
                    byte[] seedSk = ByteUtils2.copyRange(0, (shift + 7) / 8, keyEnc);
                    byte[] seedO = ByteUtils2.copyRange((rBits + 7) / 8, (rBits + 7) / 8 * 2, keyEnc);
                    byte[] arr = ByteUtils2.copyRange((rBits + 7) / 8 * 2, keyEnc.length, keyEnc);
                    ByteArrayBundle bundle = new ByteArrayBundle(params, true);
                    bundle.firstBytes = ByteUtils2.cloneBytes(seedSk);
                    bundle.secondBytes = ByteUtils2.cloneBytes(seedO);
                    bundle.thirdBytes = ByteUtils2.cloneBytes(arr);
                    return bundle;
                }
                if (algOid.on(BCObjectIdentifiers.pqc_kem_hqc)) {
                    byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
                    HqcParameters params = (HqcParameters) KeyParamLookup.codeSecretParams.get(algOid);
                    EncodedBlob blob = new EncodedBlob(params);
                    blob.data = ByteUtils2.cloneBytes(keyEnc);
                    return blob;
                }
                if (algOid.on(BCObjectIdentifiers.rainbow)) {
                    byte[] keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
                    org.bouncycastle.pqc.crypto.rainbow.RainbowParameters params = (org.bouncycastle.pqc.crypto.rainbow.RainbowParameters) KeyParamLookup.rainbowParams.get(algOid);
                    return new RainbowPrivateKey(params, keyEnc);
                }
                if (algOid.equals(PQCObjectIdentifiers.xmss)) {
                    org.bouncycastle.pqc.asn1.XMSSKeyParams keyParams = org.bouncycastle.pqc.asn1.XMSSKeyParams.getInstance(algParams);
                    ASN1ObjectIdentifier digestOid = keyParams.getTreeDigest().getAlgorithm();
                    ASN1Encodable parsed = keyInfo.parsePrivateKey();
                    if (parsed != null) {
                        ASN1Sequence seq = ASN1Sequence.getInstance(parsed);
                        treeKey = org.bouncycastle.pqc.asn1.XMSSPrivateKey.getInstance(seq);
                    }
                    try {
                        // Height and digest come from the algorithm parameters; index, secrets,
                        // root and state come from the parsed XMSS structure, so a null parse
                        // leaves treeKey null and the calls below throw.
                        TreeSignatureParams params = new TreeSignatureParams(keyParams.getHeight(), KeyParamLookup.getDigest(digestOid));
                        TreeSignatureKeyBuilder builder = new TreeSignatureKeyBuilder(params);
                        int treeIndex = treeKey.getIndex();
                        byte[] bdsState = treeKey.getBdsState();
                        builder.index = treeIndex;
                        builder.secretKeySeed = DataUtils.cloneBytes(ByteUtils2.cloneBytes(treeKey.getSecretKeySeed()));
                        builder.secretKeyPrf = DataUtils.cloneBytes(ByteUtils2.cloneBytes(treeKey.getSecretKeyPRF()));
                        builder.publicSeed = DataUtils.cloneBytes(ByteUtils2.cloneBytes(treeKey.getPublicSeed()));
                        builder.root = DataUtils.cloneBytes(ByteUtils2.cloneBytes(treeKey.getRoot()));
                        // maxIndex is set only for structure versions other than 0.
                        if (treeKey.getVersion() != 0) {
                            builder.maxIndex = treeKey.getMaxIndex();
                        }
                        if (ByteUtils2.cloneBytes(bdsState) != null) {
                            // The serialized state is deserialized as a BDS object and bound to
                            // the tree digest; a class lookup failure is rethrown as IOException.
                            builder.bdsState = ((BDS) DataUtils.deserialize(ByteUtils2.cloneBytes(bdsState), BDS.class)).withWOTSDigest(digestOid);
                        }
                        return new TreeSignaturePrivateKey(builder);
                    } catch (ClassNotFoundException e) {
                        String message = "ClassNotFoundException processing BDS state: " + e.getMessage();
                        throw new IOException(message);
                    }
                }
                if (algOid.equals(PQCObjectIdentifiers.xmss_mt)) {
                    org.bouncycastle.pqc.asn1.XMSSMTKeyParams keyParams = org.bouncycastle.pqc.asn1.XMSSMTKeyParams.getInstance(algParams);
                    ASN1ObjectIdentifier digestOid = keyParams.getTreeDigest().getAlgorithm();
                    try {
                        ASN1Encodable parsed = keyInfo.parsePrivateKey();
                        if (parsed != null) {
                            ASN1Sequence seq = ASN1Sequence.getInstance(parsed);
                            multiTreeKey = org.bouncycastle.pqc.asn1.XMSSMTPrivateKey.getInstance(seq);
                        }
                        // Works like the single-tree case, plus the layer count, and the index is
                        // a long.
                        MultiTreeSignatureParams params = new MultiTreeSignatureParams(keyParams.getHeight(), keyParams.getLayers(), KeyParamLookup.getDigest(digestOid));
                        MultiTreeKeyBuilder builder = new MultiTreeKeyBuilder(params);
                        long treeIndex = multiTreeKey.getIndex();
                        byte[] bdsState = multiTreeKey.getBdsState();
                        builder.index = treeIndex;
                        builder.secretKeySeed = DataUtils.cloneBytes(ByteUtils2.cloneBytes(multiTreeKey.getSecretKeySeed()));
                        builder.secretKeyPrf = DataUtils.cloneBytes(ByteUtils2.cloneBytes(multiTreeKey.getSecretKeyPRF()));
                        builder.publicSeed = DataUtils.cloneBytes(ByteUtils2.cloneBytes(multiTreeKey.getPublicSeed()));
                        builder.root = DataUtils.cloneBytes(ByteUtils2.cloneBytes(multiTreeKey.getRoot()));
                        if (multiTreeKey.getVersion() != 0) {
                            builder.maxIndex = multiTreeKey.getMaxIndex();
                        }
                        if (ByteUtils2.cloneBytes(bdsState) != null) {
                            builder.setBdsState(((BDSStateMap) DataUtils.deserialize(ByteUtils2.cloneBytes(bdsState), BDSStateMap.class)).withWOTSDigest(digestOid));
                        }
                        return new MultiTreeSignaturePrivateKey(builder);
                    } catch (ClassNotFoundException e) {
                        String message = "ClassNotFoundException processing BDS state: " + e.getMessage();
                        throw new IOException(message);
                    }
                }
                // This is the last family; any OID not matched by now is rejected here.
                if (!algOid.equals(PQCObjectIdentifiers.mcElieceCca2)) {
                    throw new RuntimeException("algorithm identifier in private key not recognised");
                }
                // Expected sequence: two integers, three octet strings and an algorithm
                // identifier, read in order with no version check. The first integer, stored as
                // version, is later used as n, and the second, stored as keyLength, as t.
                ASN1Encodable parsed = keyInfo.parsePrivateKey();
                if (parsed != null) {
                    ASN1Sequence seq = ASN1Sequence.getInstance(parsed);
                    goppaKey = new FiniteFieldParams();
                    goppaKey.version = ((ASN1Integer) seq.getObjectAt(0)).intValueExact();
                    goppaKey.keyLength = ((ASN1Integer) seq.getObjectAt(1)).intValueExact();
                    goppaKey.pBytes = ((ASN1OctetString) seq.getObjectAt(2)).getOctets();
                    goppaKey.qBytes = ((ASN1OctetString) seq.getObjectAt(3)).getOctets();
                    goppaKey.gBytes = ((ASN1OctetString) seq.getObjectAt(4)).getOctets();
                    goppaKey.algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(5));
                }
                int codeLength = goppaKey.version;
                int errorCount = goppaKey.keyLength;
                // decodeFiniteField is called twice; one result is stored as the key's field and
                // the other is owned by the Goppa polynomial.
                GF2mField field = goppaKey.decodeFiniteField();
                GF2mField polyField = goppaKey.decodeFiniteField();
                byte[] goppaEnc = goppaKey.qBytes;
                FieldPolynomial goppaPoly = new FieldPolynomial();
                goppaPoly.field = polyField;
                int bytesPerCoefficient = 1;
                // Adds one byte per coefficient for each 8 bits the field degree exceeds. Degree 8
                // needs 1 byte, while degree 11 or 13 needs 2 and leaves bitCount at 16.
                for (; polyField.degree > bitCount; bitCount += 8) {
                    bytesPerCoefficient++;
                }
                // The encoding must split evenly into coefficients; with 2 bytes each, 10 bytes
                // give 5 coefficients.
                if (goppaEnc.length % bytesPerCoefficient != 0) {
                    throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
                }
                goppaPoly.coefficients = new int[goppaEnc.length / bytesPerCoefficient];
                int coefficientIndex = 0;
                int byteIndex = 0;
                int[] coefficients;
                while (true) {
                    coefficients = goppaPoly.coefficients;
                    if (coefficientIndex >= coefficients.length) {
                        break;
                    }
                    int bit = 0;
                    while (bit < bitCount) {
                        // Coefficients are stored little-endian, so bytes 0x05 and 0x01 give
                        // 0x0105; each coefficient must then lie in the field.
                        goppaPoly.coefficients[coefficientIndex] ^= (goppaEnc[byteIndex] & 0xff) << bit;
                        bit += 8;
                        byteIndex++;
                    }
                    if (!goppaPoly.field.isInRange(goppaPoly.coefficients[coefficientIndex])) {
                        throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
                    }
                    coefficientIndex++;
                }
                // A polynomial longer than one coefficient must have a nonzero leading
                // coefficient.
                if (coefficients.length != 1 && coefficients[coefficients.length - 1] == 0) {
                    throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
                }
                goppaPoly.computeDegree();
                byte[] permutationEnc = goppaKey.gBytes;
                Permutation permutation = new Permutation();
                // The first four bytes hold the permutation size, read little-endian, so an
                // encoding of four bytes or fewer is invalid.
                if (permutationEnc.length <= 4) {
                    throw new IllegalArgumentException("invalid encoding");
                }
                int permutationSize = org.bouncycastle.pqc.legacy.math.linearalgebra.LittleEndianConversions.OS2IP(permutationEnc, 0);
                int maxValue = permutationSize - 1;
                int bytesPerValue;
                // Each entry uses the fewest bytes that can hold size - 1: size 256 needs 1 byte
                // for 255, and size 2048 needs 2 bytes for 2047. The total length must then equal
                // 4 + size * bytesPerValue, for example 4100 for size 2048.
                if (maxValue == 0) {
                    bytesPerValue = 1;
                } else {
                    if (maxValue < 0) {
                        maxValue = -maxValue;
                    }
                    bytesPerValue = 0;
                    for (; maxValue > 0; maxValue >>>= 8) {
                        bytesPerValue++;
                    }
                }
                if (permutationEnc.length != permutationSize * bytesPerValue + 4) {
                    throw new IllegalArgumentException("invalid encoding");
                }
                permutation.values = new int[permutationSize];
                for (int valueIdx = 0; valueIdx < permutationSize; valueIdx++) {
                    int[] values = permutation.values;
                    int start = valueIdx * bytesPerValue + 4;
                    int value = 0;
                    for (int byteIdx = bytesPerValue - 1; byteIdx >= 0; byteIdx--) {
                        value |= (permutationEnc[start + byteIdx] & 0xff) << byteIdx * 8;
                    }
                    values[valueIdx] = value;
                }
                int[] permutationValues = permutation.values;
                int permutationLength = permutationValues.length;
                boolean[] seen = new boolean[permutationLength];
                // Each value must lie in [0, size) and appear only once, so the array is a true
                // permutation: {1, 0, 2} passes and {1, 1, 2} fails.
                for (int valueIdx = 0; valueIdx < permutationLength; valueIdx++) {
                    int value = permutationValues[valueIdx];
                    if (value < 0 || value >= permutationLength || seen[value]) {
                        throw new IllegalArgumentException("invalid encoding");
                    }
                    seen[value] = true;
                }
                String digestName = KeyParamLookup.digestNameOf(goppaKey.algorithm.getAlgorithm());
                int fieldDegree = field.degree;
                int fieldPolynomial = field.polynomial;
                // The check matrix has one column per field element, 2^degree of them (2048 for
                // degree 11), and one row per Goppa degree.
                int fieldSize = 1 << fieldDegree;
                int[] goppaCoefficients = goppaPoly.coefficients;
                int goppaDegree = goppaCoefficients.length - 1;
                if (goppaCoefficients[goppaDegree] == 0) {
                    goppaDegree = -1;
                }
                int[] checkDims = new int[2];
                checkDims[1] = fieldSize;
                checkDims[0] = goppaDegree;
                Class intClass = int.class;
                int[][] checkMatrix = (int[][]) Array.newInstance(intClass, checkDims);
                int[] powerDims = new int[2];
                powerDims[1] = fieldSize;
                powerDims[0] = goppaDegree;
                int[][] powers = (int[][]) Array.newInstance(intClass, powerDims);
                int element = 0;
                // Row 0 holds, for each field element j, field.pow of the Goppa polynomial
                // evaluated at j by Horner's rule, using multiplyMod with the field's reduction
                // polynomial. position is reset to 1 on each pass, so the next loop starts at row
                // 1.
                while (element < fieldSize) {
                    int[] firstRow = powers[0];
                    int[] polyCoefficients = goppaPoly.coefficients;
                    int polyDegree = goppaPoly.degree;
                    int evaluation = polyCoefficients[polyDegree];
                    for (int termIdx = polyDegree - 1; termIdx >= 0; termIdx--) {
                        evaluation = PageTracker.multiplyMod(evaluation, element, goppaPoly.field.polynomial) ^ goppaPoly.coefficients[termIdx];
                    }
                    firstRow[element] = field.pow(evaluation);
                    element++;
                    position = 1;
                }
                // Each later row multiplies the previous row by its column's element, so row k
                // holds row 0 times j^k.
                for (; position < goppaDegree; position++) {
                    for (int colIdx = 0; colIdx < fieldSize; colIdx++) {
                        powers[position][colIdx] = PageTracker.multiplyMod(powers[position - 1][colIdx], colIdx, fieldPolynomial);
                    }
                }
                // Row r accumulates powers[k] times the coefficient of degree goppaDegree + k - r
                // for k from 0 to r. Row 0 therefore uses only the leading coefficient, and row r
                // uses coefficients goppaDegree - r through goppaDegree.
                for (int rowIdx = 0; rowIdx < goppaDegree; rowIdx++) {
                    for (int colIdx = 0; colIdx < fieldSize; colIdx++) {
                        for (int termIdx = 0; termIdx <= rowIdx; termIdx++) {
                            checkMatrix[rowIdx][colIdx] ^= PageTracker.multiplyMod(powers[termIdx][colIdx], goppaPoly.getCoefficient(goppaDegree + termIdx - rowIdx), fieldPolynomial);
                        }
                    }
                }
                // In binary form each field-element row expands into fieldDegree bit rows, and
                // columns are packed 32 to an int word, rounded up; 2048 columns need 64 words.
                int roundedSize = fieldSize + 31;
                int[] binaryDims = new int[2];
                binaryDims[1] = roundedSize >>> 5;
                binaryDims[0] = goppaDegree * fieldDegree;
                int[][] binaryMatrix = (int[][]) Array.newInstance(intClass, binaryDims);
                for (int colIdx = 0; colIdx < fieldSize; colIdx++) {
                    int word = colIdx >>> 5;
                    int mask = 1 << (colIdx & 0x1f);
                    for (int rowIdx = 0; rowIdx < goppaDegree; rowIdx++) {
                        int entry = checkMatrix[rowIdx][colIdx];
                        for (int bitIdx = 0; bitIdx < fieldDegree; bitIdx++) {
                            if ((entry >>> bitIdx & 1) != 0) {
                                // Bit b of an entry in row r goes to bit row (r + 1) * degree - b
                                // - 1, so the highest bit comes first. Column 37 lands in word 1
                                // under mask 1 << 5.
                                binaryMatrix[(rowIdx + 1) * fieldDegree - bitIdx - 1][word] ^= mask;
                            }
                        }
                    }
                }
                int[] firstBinaryRow = binaryMatrix[0];
                if (firstBinaryRow.length != roundedSize >> 5) {
                    throw new ArithmeticException("Int array does not match given number of columns.");
                }
                int rowCount = binaryMatrix.length;
                int wordCount = firstBinaryRow.length;
                // Clears the padding bits beyond the last real column in the final word. With 40
                // columns, 8 bits remain and the mask is 0xFF; when the column count is a multiple
                // of 32 the mask is -1 and keeps every bit.
                int tailBits = fieldSize & 0x1f;
                int tailMask = tailBits == 0 ? -1 : (1 << tailBits) - 1;
                for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
                    binaryMatrix[rowIdx][wordCount - 1] &= tailMask;
                }
                GoppaPrivateKey privateKey = new GoppaPrivateKey(true, digestName);
                privateKey.n = codeLength;
                privateKey.t = errorCount;
                privateKey.field = field;
                privateKey.goppaPolynomial = goppaPoly;
                privateKey.permutation = permutation;
                int[] squareCoefficients = goppaPoly.coefficients;
                int squareDegree = squareCoefficients.length - 1;
                if (squareCoefficients[squareDegree] == 0) {
                    squareDegree = -1;
                }
                // Builds one polynomial per degree i below the Goppa degree d. For i below d/2,
                // x^(2i) needs no reduction; from d/2 up, x^(2i) is reduced modulo the Goppa
                // polynomial by long division.
                FieldPolynomial[] squareRows = new FieldPolynomial[squareDegree];
                int squareIdx = 0;
                int half;
                while (true) {
                    half = squareDegree >> 1;
                    if (squareIdx >= half) {
                        break;
                    }
                    int exponent = squareIdx << 1;
                    int[] monomial = new int[exponent + 1];
                    monomial[exponent] = 1;
                    squareRows[squareIdx] = new FieldPolynomial(field, monomial);
                    squareIdx++;
                }
                for (; half < squareDegree; half++) {
                    int exponent = half << 1;
                    int[] monomial = new int[exponent + 1];
                    monomial[exponent] = 1;
                    FieldPolynomial monomialPoly = new FieldPolynomial(field, monomial);
                    int[] dividend = monomialPoly.coefficients;
                    int[] divisor = goppaPoly.coefficients;
                    int divisorDegree = FieldPolynomial.degreeOf(divisor);
                    if (divisorDegree == -1) {
                        throw new ArithmeticException("Division by zero");
                    }
                    int dividendLength = dividend.length;
                    int[] remainder = new int[dividendLength];
                    int leadIndex = FieldPolynomial.degreeOf(divisor);
                    int leadInverse = field.pow(leadIndex == -1 ? 0 : divisor[leadIndex]);
                    System.arraycopy(dividend, 0, remainder, 0, dividendLength);
                    int factor;
                    int[] shifted;
                    // The long division repeatedly adds (which in this binary field also
                    // subtracts) the divisor, shifted to the remainder's degree and scaled by
                    // factor. It stops once the remainder's degree falls below the divisor's.
                    for (; divisorDegree <= FieldPolynomial.degreeOf(remainder); remainder = monomialPoly.add(monomialPoly.multiplyWithElement(factor, shifted), remainder)) {
                        int remainderDegree = FieldPolynomial.degreeOf(remainder);
                        factor = PageTracker.multiplyMod(remainderDegree == -1 ? 0 : remainder[remainderDegree], leadInverse, fieldPolynomial);
                        int shiftBy = FieldPolynomial.degreeOf(remainder) - divisorDegree;
                        int divisorLead = FieldPolynomial.degreeOf(divisor);
                        if (divisorLead == -1) {
                            shifted = new int[1];
                        } else {
                            shifted = new int[divisorLead + shiftBy + 1];
                            divisorLead++;
                            System.arraycopy(divisor, 0, shifted, shiftBy, divisorLead);
                        }
                    }
                    squareRows[half] = new FieldPolynomial(field, remainder);
                }
                int[] matrixCoefficients = goppaPoly.coefficients;
                int matrixSize = matrixCoefficients.length - 1;
                if (matrixCoefficients[matrixSize] == 0) {
                    matrixSize = -1;
                }
                // working holds copies of the square rows, so the elimination below leaves
                // squareRows unchanged; inverseRows starts as the unit polynomials x^i, forming an
                // identity matrix.
                FieldPolynomial[] working = new FieldPolynomial[matrixSize];
                int lastRow = matrixSize - 1;
                for (int rowIdx = lastRow; rowIdx >= 0; rowIdx--) {
                    FieldPolynomial source = squareRows[rowIdx];
                    FieldPolynomial copy = new FieldPolynomial();
                    copy.field = source.field;
                    copy.degree = source.degree;
                    int[] sourceCoefficients = source.coefficients;
                    int[] copiedCoefficients = new int[sourceCoefficients.length];
                    System.arraycopy(sourceCoefficients, 0, copiedCoefficients, 0, sourceCoefficients.length);
                    copy.coefficients = copiedCoefficients;
                    working[rowIdx] = copy;
                }
                FieldPolynomial[] inverseRows = new FieldPolynomial[matrixSize];
                for (; lastRow >= 0; lastRow--) {
                    FieldPolynomial unit = new FieldPolynomial();
                    unit.field = field;
                    unit.degree = lastRow;
                    (unit.coefficients = new int[lastRow + 1])[lastRow] = 1;
                    inverseRows[lastRow] = unit;
                }
                // Gauss-Jordan elimination over the field. For each column it finds a nonzero
                // pivot, swapping a lower row and its inverse row into place when needed, or fails
                // as not invertible. It then scales the pivot row by field.pow of the pivot and
                // clears that column from every other row, repeating each operation on
                // inverseRows.
                for (int colIdx = 0; colIdx < matrixSize; colIdx++) {
                    if (working[colIdx].getCoefficient(colIdx) == 0) {
                        int found = 0;
                        for (int rowIdx = colIdx + 1; rowIdx < matrixSize; rowIdx++) {
                            if (working[rowIdx].getCoefficient(colIdx) != 0) {
                                FieldPolynomial swapped = working[colIdx];
                                working[colIdx] = working[rowIdx];
                                working[rowIdx] = swapped;
                                Preconditions2.swapElements(inverseRows, colIdx, rowIdx);
                                // Setting rowIdx to matrixSize ends the search after the first
                                // usable row.
                                rowIdx = matrixSize;
                                found = 1;
                            }
                        }
                        if (found == 0) {
                            throw new ArithmeticException("Squaring matrix is not invertible.");
                        }
                    }
                    int pivotInverse = field.pow(working[colIdx].getCoefficient(colIdx));
                    FieldPolynomial pivotRow = working[colIdx];
                    if (!pivotRow.field.isInRange(pivotInverse)) {
                        throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                    }
                    pivotRow.coefficients = pivotRow.multiplyWithElement(pivotInverse, pivotRow.coefficients);
                    pivotRow.computeDegree();
                    FieldPolynomial pivotInverseRow = inverseRows[colIdx];
                    if (!pivotInverseRow.field.isInRange(pivotInverse)) {
                        throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                    }
                    pivotInverseRow.coefficients = pivotInverseRow.multiplyWithElement(pivotInverse, pivotInverseRow.coefficients);
                    pivotInverseRow.computeDegree();
                    for (int otherIdx = 0; otherIdx < matrixSize; otherIdx++) {
                        if (otherIdx != colIdx) {
                            int coefficient = working[otherIdx].getCoefficient(colIdx);
                            if (coefficient != 0) {
                                FieldPolynomial columnRow = working[colIdx];
                                GF2mField columnField = columnRow.field;
                                if (!columnField.isInRange(coefficient)) {
                                    throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                                }
                                int[] scaled = columnRow.multiplyWithElement(coefficient, columnRow.coefficients);
                                FieldPolynomial scaledRow = new FieldPolynomial(columnField, scaled);
                                FieldPolynomial inverseColumnRow = inverseRows[colIdx];
                                GF2mField inverseField = inverseColumnRow.field;
                                if (!inverseField.isInRange(coefficient)) {
                                    throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                                }
                                int[] scaledInverse = inverseColumnRow.multiplyWithElement(coefficient, inverseColumnRow.coefficients);
                                FieldPolynomial scaledInverseRow = new FieldPolynomial(inverseField, scaledInverse);
                                FieldPolynomial target = working[otherIdx];
                                target.coefficients = target.add(target.coefficients, scaledRow.coefficients);
                                target.computeDegree();
                                FieldPolynomial inverseTarget = inverseRows[otherIdx];
                                inverseTarget.coefficients = inverseTarget.add(inverseTarget.coefficients, scaledInverseRow.coefficients);
                                inverseTarget.computeDegree();
                            }
                        }
                    }
                }
                return privateKey;
            }
            // Expected falcon sequence: version 0, three octet strings, and an optional fifth
            // element holding the public polynomial. The return below reads
            // compactKey.publicKey.publicPoly, so this path needs that fifth element.
            ASN1Encodable parsed = keyInfo.parsePrivateKey();
            if (parsed != null) {
                ASN1Sequence seq = ASN1Sequence.getInstance(parsed);
                compactKey = new CompactLatticeKeyStructure();
                if ((compactKey.version = ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact()) != 0) {
                    throw new IllegalArgumentException("unrecognized version");
                }
                compactKey.firstPoly = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
                compactKey.secondPoly = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets());
                compactKey.thirdPoly = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets());
                if (seq.size() == 5) {
                    ASN1Encodable subParams = seq.getObjectAt(4);
                    if (subParams instanceof CompactLatticePublicKeyStructure) {
                        compactPublic = (CompactLatticePublicKeyStructure) subParams;
                    } else if (subParams != null) {
                        ASN1Sequence subSeq = ASN1Sequence.getInstance(subParams);
                        compactPublic = new CompactLatticePublicKeyStructure();
                        compactPublic.publicPoly = ByteUtils2.cloneBytes(ASN1OctetString.getInstance(subSeq.getObjectAt(0)).getOctets());
                    }
                    compactKey.publicKey = compactPublic;
                }
            }
            CompactLatticeParams params = (CompactLatticeParams) KeyParamLookup.compactLatticeParams.get(algOid);
            byte[] firstPoly = ByteUtils2.cloneBytes(compactKey.firstPoly);
            byte[] secondPoly = ByteUtils2.cloneBytes(compactKey.secondPoly);
            byte[] thirdPoly = ByteUtils2.cloneBytes(compactKey.thirdPoly);
            byte[] publicPoly = compactKey.publicKey.publicPoly;
            return new CipherKeyMaterial(params, firstPoly, secondPoly, thirdPoly, publicPoly);
        }
        // For the dilithium OIDs: a sequence with version 0 followed by six bit strings in order.
        // When the PrivateKeyInfo carries public-key data, its t1 part is decoded and copied into
        // the result; otherwise t1 is null.
        ASN1Encodable parsed = keyInfo.parsePrivateKey();
        DilithiumVariant parameters = (DilithiumVariant) KeyParamLookup.latticeSignParams.get(algOid);
        if (!(parsed instanceof ASN1Sequence)) {
            throw new IOException("not supported");
        }
        ASN1Sequence seq = ASN1Sequence.getInstance(parsed);
        int version = ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact();
        if (version != 0) {
            String message = TextJoiner.withPrefix(version, "unknown private key version: ");
            throw new IOException(message);
        }
        if (publicKey != null) {
            LatticeSignPublicKey decodedPublicKey = PublicKeyDecoder.decode(parameters, publicKey);
            byte[] part1 = ASN1BitString.getInstance(seq.getObjectAt(1)).getBytes();
            byte[] part2 = ASN1BitString.getInstance(seq.getObjectAt(2)).getBytes();
            byte[] part3 = ASN1BitString.getInstance(seq.getObjectAt(3)).getBytes();
            byte[] part4 = ASN1BitString.getInstance(seq.getObjectAt(4)).getBytes();
            byte[] part5 = ASN1BitString.getInstance(seq.getObjectAt(5)).getBytes();
            byte[] part6 = ASN1BitString.getInstance(seq.getObjectAt(6)).getBytes();
            byte[] t1 = ByteUtils2.cloneBytes(decodedPublicKey.t1);
            return new EncryptedKeyMaterial(parameters, part1, part2, part3, part4, part5, part6, t1);
        }
        byte[] part1 = ASN1BitString.getInstance(seq.getObjectAt(1)).getBytes();
        byte[] part2 = ASN1BitString.getInstance(seq.getObjectAt(2)).getBytes();
        byte[] part3 = ASN1BitString.getInstance(seq.getObjectAt(3)).getBytes();
        byte[] part4 = ASN1BitString.getInstance(seq.getObjectAt(4)).getBytes();
        byte[] part5 = ASN1BitString.getInstance(seq.getObjectAt(5)).getBytes();
        byte[] part6 = ASN1BitString.getInstance(seq.getObjectAt(6)).getBytes();
        return new EncryptedKeyMaterial(parameters, part1, part2, part3, part4, part5, part6, null);
    }

    /**
     * Scores how completely the config for eventId and id is filled in. It returns 0 when no
     * config exists and -1 when sortKey is empty or null. Otherwise the score is 100 for a
     * non-empty owner target, plus 1 each for a non-empty url, subtitle and title. For example,
     * target, url and title set with subtitle empty gives 102.
     */
    public static int getIdPriority(int eventId, String id) {
        PrioritizedItem config = getConfig(eventId, id);
        int priority = 0;
        if (config == null) {
            AnalyticsLogger.info("InstanceDataAccess", MessageFormatter.joinWithInt("getIdPriority tag=", eventId, id, ",type=", " not exist"));
            return 0;
        }
        String dataId = config.sortKey;
        if (dataId != null && !dataId.isEmpty()) {
            DispatchHolder target = config.owner;
            if (target != null) {
                if (!TextUtils.isEmpty((String) target.target)) {
                    priority = 100;
                }
                if (!TextUtils.isEmpty(null)) {
                    priority += 100;
                }
                if (!TextUtils.isEmpty(null)) {
                    priority += 100;
                }
                if (!TextUtils.isEmpty(null)) {
                    priority += 100;
                }
            }
            if (!TextUtils.isEmpty(null)) {
                ++priority;
            }
            if (!TextUtils.isEmpty(config.url)) {
                ++priority;
            }
            if (!TextUtils.isEmpty(config.subtitle)) {
                ++priority;
            }
            return !TextUtils.isEmpty(config.title) ? priority + 1 : priority;
        }
        return -1;
    }

    /**
     * Same lookup as getConfig, but selects the item by type name; logs and returns null when the
     * tag has no instance.
     */
    public static PrioritizedItem getConfigWithType(String eventId, String type) {
        LoggingAnalyticsInstance content = ButtonListener.getInstance().getListener(eventId);

        if (content == null) {
            AnalyticsLogger.info("InstanceDataAccess", TextJoiner.join5("getConfig tag=", eventId, ",type=", type, " not exist"));
            return null;
        } else {
            return content.getItemByType(type);
        }
    }

    /**
     * Reads the cached file for key from app storage and decodes it with CommonConstants.CHARSET.
     * Returns null when the file is missing, larger than 5242880 bytes, empty or unreadable; I/O
     * errors are logged, not thrown. The read happens under FILE_LOCK, and the finally block
     * closes the stream.
     */
    public static String readCachedFile(Context context, String key) {
        String fileName = buildCachedFileName(context, key);
        File file = new File(context.getFilesDir(), fileName);
        FileInputStream stream = null;
        if (!file.exists()) {
            AnalyticsLogger.info("FileUtil", "cached file not found");
            return null;
        }
        long length = file.length();
        // Oversize files are never read. The log line is written only when logging is enabled, and
        // in both cases the method ends at the final return null.
        if (length > 5242880L) {
            Object[] formatArgs = {length, 5242880L};
            if (AnalyticsLogger.isLoggable()) {
                AnalyticsLogger.info("FileUtil", String.format("v1 cached file size overlarge - file len: %d limitedSize: %d", formatArgs));
                return null;
            }
        } else {
            synchronized (FILE_LOCK) {
                try {
                    byte[] buffer = new byte[2048];
                    stream = context.openFileInput(buildCachedFileName(context, key));
                    byte[] chunk = new byte[2048];
                    int total = 0;
                    while (true) {
                        int read = stream.read(chunk);
                        if (read == -1) {
                            break;
                        }
                        // A zero-length read is skipped; only -1 ends the loop.
                        if (read <= 0) {
                            continue;
                        }
                        // The buffer starts at 2048 bytes. When a chunk does not fit, it grows to
                        // twice (current length + chunk size), so a full 2048-byte buffer plus a
                        // 2048-byte read becomes 8192.
                        if (buffer.length - total >= read) {
                            System.arraycopy(chunk, 0, buffer, total, read);
                        } else {
                            byte[] grown = new byte[(buffer.length + read) << 1];
                            System.arraycopy(buffer, 0, grown, 0, total);
                            System.arraycopy(chunk, 0, grown, total, read);
                            buffer = grown;
                        }
                        total += read;
                    }
                    // An empty file leaves total at 0 and falls through to return null rather than
                    // "".
                    if (total != 0) {
                        byte[] content;
                        if (total <= 0) {
                            content = new byte[0];
                        } else {
                            content = new byte[total];
                            System.arraycopy(buffer, 0, content, 0, total);
                        }
                        Charset charset = CommonConstants.CHARSET;
                        return new String(content, charset);
                    }
                } catch (FileNotFoundException e) {
                    AnalyticsLogger.warn("FileUtil", "getInfoFromFile(): is not found file");
                } catch (IOException e) {
                    AnalyticsLogger.warn("FileUtil", "getInfoFromFile(): IOException");
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            AnalyticsLogger.warn("FileUtil", "IOException happened when getInfoFromFile's FileOutputStream close");
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only writes a log line when no cached config exists for tag; nothing is returned or changed.
     */
    public static void checkAutoConfig(String tag) {
        if (ConfigManager2.getCachedConfig(tag) == null) {
            StringBuilder builder = new StringBuilder();
            builder.append("getAutoConfig tag=");
            builder.append(tag);
            builder.append(" not exist");
            AnalyticsLogger.info("InstanceDataAccess", builder.toString());
        }
    }

    /**
     * Requests deletion of each remote backup record whose id is non-blank and passes
     * SpUtils.isValidId. A CException for one id is logged and the loop moves on to the next id.
     */
    public static void deleteRemoteUnsuccessfulRecords(String accountId, String... backupIds) {
        LogUtil2.logBuilderString(new StringBuilder("deleteRemoteUnSucRecord backupIds:"), Arrays.toString(backupIds), "DataBaseManager");
        for (String backupId : backupIds) {
            if (CollectionUtils.isNonBlank(backupId) && SpUtils.isValidId(backupId)) {
                try {
                    BackupNetRepository.deleteBackupRecordById(2, backupId, accountId);
                } catch (CException e) {
                    ShareCloudTools.logErrorWithThrowable("DataBaseManager", "deleteRemoteUnSucRecord exception: ", e);
                }
            }
        }
    }

    /**
     * Returns the size limit for id. A cached ConfigEntry size from 10 to 500 wins; otherwise the
     * priority of the config item for category and id is used, or 10 when no such item exists. For
     * example a cached size of 5 is out of range, so the item's priority applies.
     */
    public static int getLimitSize(int category, String id) {
        ConfigCache cache = ConfigManager.getConfigCache();
        // load() runs on every call, before configMap is read.
        cache.load();
        ConfigEntry tagLimit = (ConfigEntry) ((HashMap) cache.configMap).get(id);
        int limit;
        if (tagLimit == null || (limit = tagLimit.size) < 10 || limit > 500) {
            limit = -1;
        }
        if (limit != -1) {
            return limit;
        }
        PrioritizedItem sizeConfig = getConfig(category, id);
        if (sizeConfig == null) {
            AnalyticsLogger.info("InstanceDataAccess", MessageFormatter.joinWithInt("getLimitSize tag=", category, id, ",type=", " not exist"));
            return 10;
        }
        return sizeConfig.priority;
    }

    /**
     * Returns only the plain files directly inside dirPath; subdirectories are skipped, not
     * searched. A missing path is logged and yields an empty list, and so does a directory that
     * cannot be listed.
     */
    public static ArrayList listFilesOnly(String dirPath) {
        ArrayList filePath = new ArrayList<>();
        File directory = new File(dirPath);
        if (!directory.exists()) {
            ShareCloudTools.logError("FileUtil", "file is not exists " + directory);
            return filePath;
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    filePath.add(file);
                }
            }
        }
        return filePath;
    }

    /**
     * Appends every non-directory below targetFile to fileList, depth first, without adding the
     * directories themselves. Nothing is added when targetFile cannot be listed, and fileList must
     * be non-null and mutable.
     */
    public static void collectFiles(File targetFile, java.util.List fileList) {
        File[] files = targetFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    collectFiles(file, fileList);
                } else {
                    fileList.add(file);
                }
            }
        }
    }

    /**
     * Builds the tap target for pause and failure notices: NoticeTransferActivity with the backup
     * id from errorMessage, is_backup from info.completed, the reason code and the backup type.
     * Backup notices set completed to true before calling this and restore notices set it to
     * false.
     */
    public static PendingIntent buildNoticeTransferIntent(NotificationInfo info) {
        StringBuilder builder = new StringBuilder("backupId is ");
        String backupId = info.errorMessage;
        ShareCloudTools.logDebug("BackupNotificationManager", builder.append(backupId).toString());
        Intent intent = new Intent(CommonUtils4.context, NoticeTransferActivity.class);
        intent.putExtra("backup_id", backupId);
        intent.putExtra("is_backup", info.completed);
        intent.putExtra("reasonCode", info.pauseReasonCode);
        intent.putExtra("backup_type", info.backupType);
        return PendingIntent.getActivity(CommonUtils4.context, 0, intent, 201326592);
    }

    /**
     * Encodes values, least significant int first, into signed odd digits of up to width bits.
     * Each digit is written into result at its bit position (32 positions per input int), and all
     * other entries keep their previous value. Bits are scanned from the bottom; bits equal to the
     * current carry sign are skipped. At the first differing bit, width bits are taken, forced
     * odd, sign-extended and stored, and that digit's sign becomes the new carry.
     */
    public static void toBytes(int[] values, byte[] result, int width) {
        int halfCount = values.length * 2;
        int[] halves = new int[halfCount];
        // Starts from the sign of the most significant int, so bits above the top read as a
        // two's-complement extension.
        int previous = values[values.length - 1] >> 31;
        int index = values.length;
        int position = halfCount;
        // Split each int into two sign-extended 16-bit halves.
        while (--index >= 0) {
            int value = values[index];
            // Odd slots hold the high 16 bits of value with the next higher int placed above them,
            // and even slots hold the whole int. A window that starts near bit 15 of a slot can
            // therefore read on into the following bits.
            halves[position - 1] = previous << 16 | value >>> 16;
            position -= 2;
            halves[position] = value;
            previous = value;
        }
        int shift = 32 - width;
        int word = 0;
        int bit = 0;
        int sign = 0;
        while (word < halfCount) {
            int half = halves[word];
            while (bit < 16) {
                int bits = half >>> bit;
                if ((bits & 1) == sign) {
                    bit++;
                    continue;
                }
                // For example, with width 4 and low bits 1011, the digit sign-extends to -5 and
                // the sign becomes 1.
                int digit = (bits | 1) << shift;
                result[(word << 4) + bit] = (byte) (digit >> shift);
                bit += width;
                sign = digit >>> 31;
            }
            word++;
            // A digit that ran past bit 15 carries the overshoot into the next slot.
            bit -= 16;
        }
    }

    /**
     * Returns the selfDataId of the cached config for appId. When none exists it logs at level 3
     * for an empty appId or level 4 otherwise, and returns null.
     */
    public static String getSelfDataId(String appId) {
        BrandInfo config = ConfigManager2.getCachedConfig(appId);
        if (config == null) {
            AnalyticsLogger.log(TextUtils.isEmpty(appId) ? 3 : 4, "InstanceDataAccess", "getSelfDataId tag=" + appId + " not exist");
            return null;
        }
        return config.selfDataId;
    }

    /**
     * Returns true only when the package named in the code is installed (looked up with flag 8192)
     * and its versionCode is at least the threshold below. A missing package returns false, and a
     * failure on the second lookup counts as version 0. The isEmpty test on the package literal is
     * always false, so the lookup always runs.
     */
    public static boolean isHonorIdInstalled(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        NetworkClient.getInstance(context);
        boolean empty = TextUtils.isEmpty("com.hihonor.id");
        boolean supported = false;
        if (!empty) {
            try {
                Preconditions2.checkNotNullExpressionValue(context.getPackageManager().getApplicationInfo("com.hihonor.id", 8192),
                        "manager.getApplicationIn\u2026GET_UNINSTALLED_PACKAGES)");
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
                return supported;
            }
            NetworkClient.getInstance(context);
            NetworkClient.getInstance(context);
            int versionCode;
            try {
                versionCode = context.getPackageManager().getPackageInfo("com.hihonor.id", 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
                versionCode = 0;
            }
            if (versionCode >= 50120327) {
                supported = true;
            }
        }
        return supported;
    }

    /**
     * Formats a whole element string by matching its leading identifier against the tables in a
     * fixed order, and the first match wins. The order is two characters in appIdTableA, three in
     * appIdTableB, three in appIdTableC with a four-character prefix, then four in appIdTableD.
     * Fixed entries go to formatGs1Tail and variable ones to formatGs1Element. Returns null for ""
     * so the recursion ends, and throws NotFoundException when the code is too short for the next
     * step or no table matches.
     */
    public static String formatGs1Code(String code) throws NotFoundException {
        if (code.isEmpty()) return null;

        if (code.length() < 2) {
            throw NotFoundException.getNotFoundInstance();
        }

        String ai2 = code.substring(0, 2);
        for (Object[] row : appIdTableA) {
            if (row[0].equals(ai2)) {
                if (row[1] == VARIABLE_LENGTH) {
                    return formatGs1Element(2, (Integer) row[2], code);
                }
                return formatGs1Tail(2, (Integer) row[1], code);
            }
        }

        // A code that matched no two-character id needs at least three characters before the
        // three-character tables are tried.
        if (code.length() < 3) {
            throw NotFoundException.getNotFoundInstance();
        }

        String ai3 = code.substring(0, 3);

        for (Object[] row : appIdTableB) {
            if (row[0].equals(ai3)) {
                if (row[1] == VARIABLE_LENGTH) {
                    return formatGs1Element(3, (Integer) row[2], code);
                }
                return formatGs1Tail(3, (Integer) row[1], code);
            }
        }

        for (Object[] row : appIdTableC) {
            if (row[0].equals(ai3)) {
                if (row[1] == VARIABLE_LENGTH) {
                    return formatGs1Element(4, (Integer) row[2], code);
                }
                return formatGs1Tail(4, (Integer) row[1], code);
            }
        }

        if (code.length() < 4) {
            throw NotFoundException.getNotFoundInstance();
        }

        String ai4 = code.substring(0, 4);

        for (Object[] row : appIdTableD) {
            if (row[0].equals(ai4)) {
                if (row[1] == VARIABLE_LENGTH) {
                    return formatGs1Element(4, (Integer) row[2], code);
                }
                return formatGs1Tail(4, (Integer) row[1], code);
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Formats a fixed-length element: exactly dataLength characters after the aiStart-character
     * identifier, or NotFoundException if the string is shorter. For example aiStart 2, length 14
     * and "0112345678901234" give "(01)12345678901234", and the empty remainder then ends the
     * recursion.
     */
    public static String formatGs1Tail(int aiStart, int dataLength, String code) throws NotFoundException {

        if (code.length() < aiStart) {
            throw NotFoundException.getNotFoundInstance();
        }

        String ai = code.substring(0, aiStart);

        // this ensures the next substring would fit within `code`
        if (code.length() < (aiStart + dataLength)) {
            throw NotFoundException.getNotFoundInstance();
        }

        String dataField = code.substring(aiStart, aiStart + dataLength);
        String remainder = code.substring(aiStart + dataLength);

        StringBuilder result = new StringBuilder();
        result.append('(');
        result.append(ai);
        result.append(')');
        result.append(dataField);

        // An empty remainder gives null and the element stands alone; otherwise the formatted rest
        // is appended directly, so "11123456" followed by "10A1" gives "(11)123456(10)A1".
        String next = formatGs1Code(remainder);
        if (next == null) return result.toString();

        return StringUtil.concat(result.toString(), next);
    }
}
