/*
 * Groups static helpers for storage path building, hex and HMAC-SHA256 conversion, coroutine scope
 * creation and cancellation, family-space share queries, plan level selection, reflective static
 * calls and leveled logging. The share queries each read the view model's spaceShareFlow current
 * value on their own and treat any null in the chain as no share. The backup path helpers and the
 * broadcast read the static CommonUtils4.context, so it must be set before they run. Every log
 * helper except printLog ends in logWithLevel, which builds the tag from logPrefix and writes to
 * xlog, and also to the system log from info upward.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.vippay.data.bean.membership.UILevelBean;
import com.hihonor.hncloud.vippay.data.bean.membership.UIPlanModuleBean;
import com.hihonor.hncloud.vippay.data.family.SpaceInfoBean;
import com.hihonor.hncloud.vippay.data.family.SpaceMemberBeanVo;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBeanVo;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShareCloudTools {
    public static final String[] ALT_HASH_ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512"};
    /**
     * Placed before a dot and the tag to form every tag in logWithLevel; it starts empty until
     * assigned.
     */
    public static String logPrefix = "";
    public static final kotlinx.coroutines.internal.Symbol removedTaskMarker = new kotlinx.coroutines.internal.Symbol("REMOVED_TASK");

    public static final kotlinx.coroutines.internal.Symbol closedEmptyMarker = new kotlinx.coroutines.internal.Symbol("CLOSED_EMPTY");

    /**
     * Called from Java with an explicit continuation, so the return is either the block's result
     * or the coroutine suspension marker; coroutineScope completes only after every child started
     * in the block finishes.
     */
    public static final Object runSuspending(kotlin.jvm.functions.Function2 suspendFunction, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.CoroutineScopeKt.coroutineScope(suspendFunction, continuation);
    }

    /**
     * Any root other than the three that rootDirFor knows throws IllegalArgumentException here
     * too, and rawPath is added after the root directory as given.
     */
    public static String resolvePath(String root, String rawPath) {
        return StringUtils2.concat(rootDirFor(root), rawPath);
    }

    /**
     * Appends a clone folder and then newName to the backup path for encodeName, each joined with
     * File.separator.
     */
    public static String cloneBackupPath(String encodeName, String newName) {
        StringBuilder sb = new StringBuilder();
        sb.append(backupPathFor(encodeName));
        sb.append(File.separator);
        sb.append("clone");
        sb.append(File.separator);
        sb.append(newName);
        return sb.toString();
    }

    /**
     * Needs CommonUtils4.context to be set; the result is the app files directory followed by a
     * backup folder.
     */
    public static String backupDir() {
        String path = StringUtils2.appendAndBuild(new StringBuilder().append(CommonUtils4.context.getFilesDir()),
                File.separator, "backup");
        return path;
    }

    /**
     * If the context has no Job, one is added. cancelScope reads the
     * same key and throws without it, so scopes made here can always be cancelled.
     */
    public static final kotlinx.coroutines.CoroutineScope createScope(kotlin.coroutines.CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * Gives one folder per encoded name under backupDir, and cloneBackupPath builds on it.
     */
    public static String backupPathFor(String encodeName) {
        return StringUtils2.appendAndBuild(new StringBuilder().append(backupDir()), File.separator, encodeName);
    }

    /**
     * Checks the prefixes in a fixed order (data path, user zero, Android/data under the media
     * path, then emulated zero) and strips the first that matches, so a path matching two of them
     * loses the earlier one.
     */
    public static String getRelativePathToZero(String path) {
        if (path != null) {
            String dataPath = StoragePaths.DATA_PATH;
            int prefixLength;
            if (path.startsWith(dataPath)) {
                prefixLength = dataPath.length();
            } else if (path.startsWith(StoragePaths.getUserZeroPath())) {
                prefixLength = StoragePaths.getUserZeroPath().length();
            } else if (path.startsWith(StoragePaths.MEDIA_PATH) && path.contains("Android/data")) {
                // keep only the part after "/Android"
                prefixLength = path.indexOf("/Android") + 8;
            } else if (path.startsWith(StoragePaths.getEmulatedZeroPath())) {
                prefixLength = StoragePaths.getEmulatedZeroPath().length();
            } else {
                prefixLength = 0;
            }

            // prefixLength stays 0 only when nothing matched, which falls through to null, as does
            // a null path; a path equal to its prefix yields an empty string. A media path ending
            // in /Android/data/pkg/f keeps /data/pkg/f, since 8 is the length of /Android.
            if (prefixLength != 0) {
                return path.substring(prefixLength);
            }
        }

        return null;
    }

    /**
     * Maps the three virtual roots to real directories: /sandbox to the data path, /scard to
     * emulated user 0 and /sdata to user 0. A null root throws NullPointerException from the
     * String switch.
     */
    public static String rootDirFor(String root) {
        String rootPath;
        switch (root) {
            case "/sandbox":
                rootPath = StoragePaths.DATA_PATH;
                break;

            case "/scard":
                rootPath = StoragePaths.getEmulatedZeroPath();
                break;

            case "/sdata":
                rootPath = StoragePaths.getUserZeroPath();
                break;

            default:
                throw new IllegalArgumentException("unknown root:" + root);
        }

        return rootPath;
    }

    /**
     * Each pair of characters is decoded as a 0x-prefixed number and narrowed to a byte, so ff
     * becomes 255 and then -1. An odd trailing character is ignored, and a non-hex pair throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int size = hex.length() / 2;
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++)
            bytes[i] = (byte) (int) Integer.decode("0x" + hex.substring(i * 2, i * 2 + 1) + hex.substring(i * 2 + 1, i * 2 + 2));
        return bytes;
    }

    /**
     * Computes HMAC-SHA256 over the whole array with a fixed UTF-8 key built into the code, giving
     * 32 bytes that toHexString turns into 64 characters.
     */
    public static byte[] hmacSha256(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec("<hmac-key>".getBytes(StandardCharsets.UTF_8), sha256_HMAC.getAlgorithm());
        sha256_HMAC.init(secret_key);
        sha256_HMAC.update(data, 0, data.length);
        return sha256_HMAC.doFinal();
    }

    /**
     * Masking with 255 reads each byte as 0 to 255, and single digits get a leading zero, so -1
     * gives ff and 10 gives 0a. The output is lowercase with two characters per byte, and an empty
     * array gives an empty string.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString().trim();
    }

    /**
     * Reads CommonUtils4.context like backupDir but starts from the app data directory, with
     * databases and then backup beneath it.
     */
    public static String databaseBackupDir() {
        StringBuilder sb = new StringBuilder().append(CommonUtils4.context.getDataDir());
        String separator = File.separator;
        return StringUtils2.appendAndBuild(sb, separator, "databases", separator, "backup");
    }

    /**
     * Gives one entry per database name under databaseBackupDir.
     */
    public static String databaseBackupPath(String dbName) {
        String path = StringUtils2.appendAndBuild(new StringBuilder().append(databaseBackupDir()), File.separator, dbName);
        return path;
    }


    /**
     * Cancels the scope's Job with no cause, which also cancels its child coroutines; a scope
     * whose context holds no Job throws IllegalStateException instead.
     */
    public static void cancelScope(kotlinx.coroutines.CoroutineScope coroutineScope2) {
        kotlinx.coroutines.Job job = coroutineScope2.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
            return;
        }
        throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + coroutineScope2).toString());
    }

    /**
     * True only when the view model, its flow and the flow's current detail all exist and the
     * detail's state is 0; any missing link returns false.
     */
    public static final boolean isShareActive(SpaceUserListViewModel spaceUserListViewModel) {
        SpaceShareDetailBeanVo value;
        if (spaceUserListViewModel != null) {
            kotlinx.coroutines.flow.StateFlow spaceShareFlow = spaceUserListViewModel.spaceShareFlow;

            if (spaceShareFlow != null) {
                value = (SpaceShareDetailBeanVo) spaceShareFlow.getValue();
                return value != null && value.getState() == 0;
            }
        }
        return false;
    }

    /**
     * isMaxLevel starts true so that a missing detail or space info reads as not upgradable; the
     * flow is read again here, separately from isShareActive.
     */
    public static final boolean canUpgradeSpace(SpaceUserListViewModel spaceUserListViewModel) {
        if (!isShareActive(spaceUserListViewModel)) {
            return false;
        }
        boolean isMaxLevel = true;
        if (spaceUserListViewModel != null) {
            kotlinx.coroutines.flow.StateFlow spaceShareFlow = spaceUserListViewModel.spaceShareFlow;
            if (spaceShareFlow != null) {
                SpaceShareDetailBeanVo detail = (SpaceShareDetailBeanVo) spaceShareFlow.getValue();
                if (detail != null) {
                    SpaceInfoBean spaceInfoBean = detail.getSpaceInfoBean();
                    if (spaceInfoBean != null) {
                        isMaxLevel = spaceInfoBean.isMaxLevel();
                    }
                }
            }
        }

        return !isMaxLevel;
    }

    /**
     * Returns the user name of the first member flagged isShare. It returns an empty string, never
     * null, when the chain has a null, the list is empty, no member is flagged or that member's
     * name is null.
     */
    public static final String getShareByUserName(SpaceUserListViewModel spaceUserListViewModel) {
        String userName;
        logInfo("ShareCloudTools", "getShareBy");
        if (spaceUserListViewModel != null) {
            kotlinx.coroutines.flow.StateFlow spaceShareFlow = spaceUserListViewModel.spaceShareFlow;
            if (spaceShareFlow != null) {
                SpaceShareDetailBeanVo spaceShareDetailBeanVo = (SpaceShareDetailBeanVo) spaceShareFlow.getValue();
                if (spaceShareDetailBeanVo != null) {
                    List<SpaceMemberBeanVo> spaceMemberBeanList = spaceShareDetailBeanVo.getSpaceMemberBeanList();
                    if (spaceMemberBeanList != null && (!ByteUtils2.isEmpty(spaceMemberBeanList))) {
                        logInfo("ShareCloudTools", "getShareBy :" + spaceMemberBeanList.size());
                        for (SpaceMemberBeanVo spaceMemberBeanVo : spaceMemberBeanList) {
                            if (spaceMemberBeanVo.isShare()) {
                                userName = spaceMemberBeanVo.getUserName();
                                if (userName == null) {
                                    return "";
                                }
                                return userName;
                            }
                        }
                        logInfo("ShareCloudTools", "getShareBy : null");
                        return "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process, and the package
     * is set to the app's own, so listeners must register for this exact action string.
     */
    public static final void sendFamilyBroadcast() {
        logInfo("ShareCloudTools", "sendFamilyBroadcast");
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hncloud.intent.SPACE_SPARE_STATE_CHANGED");
        intent.setPackage(CommonUtils4.context.getPackageName());
        LocalBroadcastManager.getInstance(CommonUtils4.context).sendBroadcast(intent);
    }

    /**
     * Does nothing unless level is above MembershipLevel.DEFAULT, bean is non-null and the level
     * list has entries.
     */
    public static void selectPlanLevel(UIPlanModuleBean bean, int level) {
        if (level > MembershipLevel.DEFAULT.getValue() && bean != null) {
            List<UILevelBean> levelList = bean.getLevelList();
            if (!ByteUtils2.isEmpty(levelList)) {
                // clamp to the highest level offered, then select the entry with that level
                int targetLevel = levelList != null && !levelList.isEmpty()
                        ? Math.min(level, levelList.stream().mapToInt(UILevelBean::getLevel).max().orElse(0)) : 0;
                // For levels 1, 2 and 3 and a request of 5, the target is 3 and index 2 is
                // selected. For levels 1 and 3 and a request of 2, no entry equals 2, so the
                // current selection is left unchanged.
                int size = levelList.size();
                for (int index = 0; index < size; index++) {
                    if (levelList.get(index).getLevel() == targetLevel) {
                        bean.setSelectedLevelIndex(index);
                        return;
                    }
                }
            }
        }
    }

    /**
     * checkInvokeParams runs outside the try, so a mismatched types/params pair throws
     * IllegalArgumentException to the caller. getMethod finds public methods only, and invoke with
     * a null receiver calls the method as static. Other failures are logged and return null, the
     * same value a method returning null or void gives.
     */
    public static Object invokeStatic(Class<?> cls, String methodName, Class<?>[] paramTypes, Object[] params) {
        checkInvokeParams(cls, paramTypes, params);
        try {
            Method method = cls.getMethod(methodName, paramTypes);
            try {
                return method.invoke(null, params);
            } catch (IllegalAccessException e) {
                CloudAppUtils.logDebug("HnInvoke", "IllegalAccessException");
                return null;
            } catch (IllegalArgumentException e) {
                CloudAppUtils.logDebug("HnInvoke", "IllegalArgumentException");
                return null;
            } catch (InvocationTargetException e) {
                CloudAppUtils.logDebug("HnInvoke", "InvocationTargetException");
                return null;
            }
        } catch (NoSuchMethodException e) {
            CloudAppUtils.logError("HnInvoke", "NoSuchMethodException");
        } catch (Exception e) {
            CloudAppUtils.logError("HnInvoke", "Exception");
        }
        return null;
    }

    public static Object invokeStaticByName(String className, String methodName, Class<?>[] paramTypes, Object[] params) {
        try {
            // Class.forName loads and initializes the class. The Throwable catch also turns errors
            // such as a failing static initializer into a null result, and an
            // IllegalArgumentException from checkInvokeParams is logged here rather than thrown.
            return invokeStatic(Class.forName(className), methodName, paramTypes, params);
        } catch (ClassNotFoundException e) {
            CloudAppUtils.logError("HnInvoke", "ClassNotFoundException");
        } catch (Exception e) {
            CloudAppUtils.logError("HnInvoke", "Exception");
        } catch (Throwable e) {
            CloudAppUtils.logError("HnInvoke", "Throwable");
        }
        return null;
    }

    /**
     * Level 3 is debug, so a non-null e has its full stack trace appended rather than its message.
     */
    public static final void logDebugWithError(Exception e, String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logWithLevel(3, tag == null ? "" : tag, msg, e);
    }


    /**
     * Both arrays null means a no-argument method. Exactly one null, or lengths that differ,
     * throws IllegalArgumentException; for example, two types with one value gives paramsType
     * len:2 should equal params.len:1.
     */
    public static void checkInvokeParams(Class<?> cls, Class<?>[] paramTypes, Object[] params) {
        if (paramTypes == null) {
            if (params != null) {
                throw new IllegalArgumentException("paramsType is null, but params is not null");
            }
            return;
        } else if (params == null) {
            throw new IllegalArgumentException("paramsType or params should be same");
        } else if (paramTypes.length != params.length) {
            throw new IllegalArgumentException("paramsType len:" + paramTypes.length + " should equal params.len:" + params.length);
        } else {
            return;
        }
    }

    /**
     * Same as logDebugWithError with no exception attached.
     */
    public static final void logDebug(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logDebugWithError(null, tag, msg);
    }

    /**
     * A null tag becomes an empty string here as in every level method, while a null msg throws.
     */
    public static final void logError(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logErrorWithThrowable(tag, msg, null);
    }

    /**
     * Level 6 is error; a throwable adds only its message after a colon, not the stack trace.
     */
    public static final void logErrorWithThrowable(String tag, String msg, Throwable e) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logWithLevel(6, tag == null ? "" : tag, msg, e);
    }

    /**
     * Aliases with platform Log-style names, each forwarding its arguments unchanged to the
     * matching level method.
     */
    public static void info(String tag, String msg) { logInfo(tag, msg); }
    public static void warn(String tag, String msg) { logWarning(tag, msg); }
    public static void error(String tag, String msg) { logError(tag, msg); }
    public static void error(String tag, String msg, Throwable e) { logErrorWithThrowable(tag, msg, e); }
    public static void errorWithCause(String tag, String msg, Throwable e) { logErrorWithThrowable(tag, msg, e); }
    public static void logErrorWithCause(String tag, String msg, Throwable e) { logErrorWithThrowable(tag, msg, e); }

    /**
     * Level 4 is info, the lowest level that also reaches the system log.
     */
    public static final void logInfo(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logWithLevel(4, tag == null ? "" : tag, msg, null);
    }

    public static final void logWarning(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logWarningWithError(null, tag, msg);
    }

    /**
     * Level 5 is warning; like error, it adds only the exception message.
     */
    public static final void logWarningWithError(Exception e, String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logWithLevel(5, tag == null ? "" : tag, msg, e);
    }

    /**
     * Levels follow android.util.Log: 2 verbose, 3 debug, 4 info, 5 warn and 6 error, and any
     * other value is dropped after the message is built. Verbose and debug get the throwable's
     * whole stack trace on a new line, while info and above get its message after a colon.
     */
    public static void logWithLevel(int level, String tag, String msg, Throwable e) {
        String fullTag = StringUtils2.concat3(logPrefix, ".", tag);
        String stackTrace = null;
        if (e != null) {
            if (level <= 3) {
                stackTrace = Arrays.toString(e.getStackTrace());
                Intrinsics.checkNotNullExpressionValue(stackTrace, "toString(...)");
                msg = StringUtils2.concat3(msg, "\n", stackTrace);
            } else {
                msg = StringUtils2.concat3(msg, ":", e.getMessage());
            }
        }
        // the system log only gets info and above; xlog gets every level
        switch (level) {
            case 2: {
                if (level >= 4) {
                    Log.v(fullTag, msg);
                }
                // reading the field loads XLogHelper before xlog is used
                com.tencent.mars.xlog.Log.v(fullTag, msg);
                return;
            }
            case 3: {
                if (level >= 4) {
                    Log.d(fullTag, msg);
                }
                com.tencent.mars.xlog.Log.d(fullTag, msg);
                return;
            }
            case 4: {
                if (level >= 4) {
                    Log.i(fullTag, msg);
                }
                com.tencent.mars.xlog.Log.i(fullTag, msg);
                return;
            }
            case 5: {
                if (level >= 4) {
                    Log.w(fullTag, msg);
                }
                com.tencent.mars.xlog.Log.w(fullTag, msg);
                return;
            }
            case 6: {
                if (level >= 4) {
                    Log.e(fullTag, msg);
                }
                com.tencent.mars.xlog.Log.e(fullTag, msg);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Only priority 4 and above is printed, and Log.println receives msg alone under a fixed tag.
     */
    public static void printLog(int priority, String msg) {
        if (priority >= 4) {
            LogBuilder logBuilder = new LogBuilder(priority);
            StringBuilder content = logBuilder.content.append(msg).append('\n')
                    .append(Log.getStackTraceString(null));
            logBuilder.writeTo(new StringBuilder());
            new StringBuilder(" ").append(content.toString());
            Log.println(priority, "CloudServiceSDK_BridgeActivity", msg);
        }
    }
    /**
     * Short aliases forwarding to the same level methods; the e overload with a throwable passes
     * it on.
     */
    public static void i(String tag, String msg) { logInfo(tag, msg); }
    public static void d(String tag, String msg) { logDebug(tag, msg); }
    public static void w(String tag, String msg) { logWarning(tag, msg); }
    public static void e(String tag, String msg) { logError(tag, msg); }
    public static void e(String tag, String msg, Throwable e) { logErrorWithThrowable(tag, msg, e); }

    /** The app version tag logs are written under, set at start-up. */
    public static String versionTag;

    /** Debug log whose message starts with an optional prefix. */
    public static void logDebug(String prefix, String tag, String msg) {
        // A null prefix leaves msg as is; otherwise prefix is joined straight onto msg with no
        // separator, so A: and x give A:x.
        logDebug(tag, prefix == null ? msg : prefix + msg);
    }
}
