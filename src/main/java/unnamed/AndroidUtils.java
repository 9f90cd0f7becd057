/*
 * Static helpers gathered in one abstract holder: quiet sleep, close and disconnect wrappers that
 * log failures and swallow them, zlib compression with Deflater, process inspection through
 * ActivityManager with reflective reads of RunningAppProcessInfo fields, intents to the launcher,
 * storage cleaner and app details screens, Room snapshot database opening, lookups in a bundled
 * XML config, projective grid sampling of a BitMatrix, and a binary search over a segmented byte
 * string's directory. The process checks form a chain: isForegroundProcess filters processes by
 * package and user through getRunningAppProcessInfoList, then asks isVisibleProcess and
 * isForegroundService, both of which fall back on getProcessFieldValue. Snapshot opening runs
 * openExistingSnapshotFunction, then openSnapshotFunction, then buildSnapshotFunction. The
 * constants at the end are shared marker objects, one instance each.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;

import androidx.room.Room;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.hihonor.hncloud.activity.AmsActivity;
import com.hihonor.hncloud.backup.backup.db.database.SnapshotDataBase;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;

import okio.SegmentedByteString;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AndroidUtils {
    /**
     * Any Throwable from Thread.sleep is logged and swallowed, so the caller returns normally
     * after an interrupted sleep or a negative duration (which throws IllegalArgumentException).
     */
    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Throwable e) {
            ExceptionLogger.logFailure(e, new StringBuilder("sleepQuiet fail="), "IOUtils");
        }
    }

    /**
     * A null argument is ignored; a failing close is logged under the IOUtils tag and never
     * propagated.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                ExceptionLogger.logFailure(e, new StringBuilder("closeQuiet fail="), "IOUtils");
            }
        }
    }

    /**
     * The input stream is closed first, then the connection is disconnected; each step has its own
     * try, so if getInputStream throws (for example an IOException on an error response)
     * disconnect still runs.
     */
    public static void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            try {
                closeQuietly(connection.getInputStream());
            } catch (Throwable e) {
                ExceptionLogger.logFailure(e, new StringBuilder("disconnectQuiet firstFailE="), "IOUtils");
            }
            try {
                connection.disconnect();
            } catch (Throwable e) {
                ExceptionLogger.logFailure(e, new StringBuilder("disconnectQuiet secondFailE="), "IOUtils");
            }
        }
    }

    /**
     * finish() is called before the loop so that deflate() keeps producing output until finished()
     * turns true; output is copied 1 KiB at a time, and end() in finally frees the native zlib
     * state even if writing fails. A null array throws NullPointerException from setInput.
     */
    public static byte[] compressBytes(byte[] bytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        try {
            deflater.setInput(bytes);
            deflater.finish();
            byte[] buff = new byte[1024];
            while (!deflater.finished()) {
                baos.write(buff, 0, deflater.deflate(buff));
            }
            return baos.toByteArray();
        } finally {
            deflater.end();
            closeQuietly(baos);
        }
    }

    /**
     * Returns the bit length of the curve order n, e.g. n = 255 gives 8 and n = 256 gives 9; when
     * no order is set it uses getFieldSize() + 1 instead.
     */
    public static int getBitLength(Curve ecParams) {
        BigInteger n = ecParams.order;
        if (n == null) {
            return ecParams.getFieldSize() + 1;
        }
        return n.bitLength();
    }

    /**
     * getDeclaredField only sees fields declared on the runtime class itself, not inherited ones;
     * setAccessible lets non-public fields be read. Any failure, such as a missing field, is
     * logged at debug level and returns null, so callers must type-check the result.
     */
    public static Object getProcessFieldValue(ActivityManager.RunningAppProcessInfo processInfo, String fieldName) {
        Class<?> cls = processInfo.getClass();
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            if (declaredField == null) {
                return null;
            }
            declaredField.setAccessible(true);
            return declaredField.get(processInfo);
        } catch (Exception e) {
            ShareCloudTools.logDebug("ProcessUtils", "getValue error ".concat(fieldName));
            return null;
        }
    }

    /**
     * Returns the running processes whose package list holds appId and whose uid belongs to
     * userId. The result is null when context is null, appId is empty or the system reports no
     * processes, but an empty list when processes exist and none match.
     */
    public static ArrayList getRunningAppProcessInfoList(Context context, int userId, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            LogUtil2.logJoined("getRunningAppProcessInfo context=null or appId=", appId, "ProcessUtils");
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            // Reassigned for every process: false for an empty package list, otherwise the outcome
            // of the inner scan.
            boolean matched = false;
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : list) {
                String[] packages = runningAppProcessInfo.pkgList;
                if (packages == null || packages.length == 0) {
                    matched = false;
                } else {
                    int length = packages.length;
                    int index = 0;
                    boolean found = false;
                    // Empty package names are skipped; the scan breaks at the first package equal
                    // to appId whose uid matches userId, and keeps going when appId appears under
                    // another user.
                    while (true) {
                        if (index < length) {
                            String packageName = packages[index];
                            if (!TextUtils.isEmpty(packageName)) {
                                if (appId.equals(packageName)) {
                                    // Example: uid 1010123 matches only userId 10 because
                                    // 1010123 / 100000 is 10; uid 10123 matches only userId 0.
                                    int uid = runningAppProcessInfo.uid;
                                    // The user id is the uid divided by 100000.
                                    found = uid / 100000 == userId;
                                }
                                if (found) {
                                    matched = true;
                                    break;
                                }
                            }
                            index++;
                        } else {
                            // Reaching the end means no match broke out early, so found is false
                            // here and the process is left out.
                            matched = found;
                            break;
                        }
                    }
                }
                if (matched) {
                    arrayList.add(runningAppProcessInfo);
                }
            }
            ShareCloudTools.logInfo("ProcessUtils",
                    new StringBuilder("getRunningAppProcessInfoList appId = ").append(appId).append(" resultList_size=")
                    .append(arrayList.size()).toString());
            return arrayList;
        }
        ShareCloudTools.logInfo("ProcessUtils", "getRunningAppProcessInfo runningAppProcesses is empty");
        return null;
    }

    /**
     * myUserId is static, so the receiver passed to invoke is ignored; a reflection failure or a
     * null result both yield 0.
     */
    public static int getMyUserId() {
        int userId;
        try {
            Class<?> cls = Class.forName("android.os.UserHandle");
            Integer num = (Integer) cls.getMethod("myUserId", new Class[0]).invoke(cls, new Object[0]);
            userId = num != null ? num.intValue() : 0;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            ShareCloudTools.logError("ProcessUtils", "getUid e = " + e.getMessage());
            userId = 0;
        }
        return userId;
    }

    /**
     * True as soon as one matching process is visible or a foreground service, with visibility
     * checked first for each process; a null or empty match list gives false.
     */
    public static boolean isForegroundProcess(Context context, int userId, String packageName) {
        ArrayList runningAppProcessInfoList = getRunningAppProcessInfoList(context, userId, packageName);
        if (runningAppProcessInfoList == null || runningAppProcessInfoList.isEmpty()) {
            ShareCloudTools.logInfo("ProcessUtils", "isForegroundProcess runningAppProcesses is empty");
            return false;
        } else {
            Iterator it = runningAppProcessInfoList.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                if (isVisibleProcess(runningAppProcessInfo, packageName) || isForegroundService(runningAppProcessInfo, packageName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A null process gives false. Importance 125 or 200 returns true at once; otherwise the
     * reflective processState must be an Integer from 4 to 6 inclusive, and anything else,
     * including an unreadable field, returns false.
     */
    public static boolean isForegroundService(ActivityManager.RunningAppProcessInfo runningAppProcessInfo, String packageName) {
        if (runningAppProcessInfo == null) {
            return false;
        }
        int importance = runningAppProcessInfo.importance;
        if (importance != 125 && importance != 200) {
            Object processFieldValue = getProcessFieldValue(runningAppProcessInfo, "processState");
            if (processFieldValue instanceof Integer) {
                int intValue = ((Integer) processFieldValue).intValue();
                if (intValue >= 4 && intValue <= 6) {
                    ShareCloudTools.logInfo("ProcessUtils", "isForegroundService:true processName=" + runningAppProcessInfo.processName
                            + " processState=true packageName:" + packageName);
                    return true;
                }
            }
            ShareCloudTools.logInfo("ProcessUtils", "isForegroundService:false processName=" + runningAppProcessInfo.processName
                    + " processState=" + processFieldValue + " importance=" + runningAppProcessInfo.importance
                    + " packageName:" + packageName);
            return false;
        }
        ShareCloudTools.logInfo("ProcessUtils", "isForegroundService:true processName=" + runningAppProcessInfo.processName
                + " importance=" + runningAppProcessInfo.importance + " packageName:" + packageName);
        return true;
    }

    /**
     * Three signals are tried in order, returning true on the first: importance equal to 100, the
     * reflective isFocused field being Boolean true, or processState equal to 2. An unreadable
     * field yields null, which fails its instanceof test, so the next signal is tried.
     */
    public static boolean isVisibleProcess(ActivityManager.RunningAppProcessInfo runningAppProcessInfo, String packageName) {
        if (runningAppProcessInfo == null) {
            return false;
        }
        if (runningAppProcessInfo.importance == 100) {
            ShareCloudTools.logInfo("ProcessUtils", "isVisibleProcess:true processName=" + runningAppProcessInfo.processName
                    + " importance=" + runningAppProcessInfo.importance + " packageName:" + packageName);
            return true;
        }
        Object processFieldValue = getProcessFieldValue(runningAppProcessInfo, "isFocused");
        if ((processFieldValue instanceof Boolean) && ((Boolean) processFieldValue).booleanValue()) {
            ShareCloudTools.logInfo("ProcessUtils", "isVisibleProcess:true processName=" + runningAppProcessInfo.processName
                    + " isFocused=true packageName:" + packageName);
            return true;
        }
        Object processState = getProcessFieldValue(runningAppProcessInfo, "processState");
        if ((processState instanceof Integer) && ((Integer) processState).intValue() == 2) {
            LogUtil2.logAppended(new StringBuilder("isVisibleProcess:true processName=").append(runningAppProcessInfo.processName)
                    .append(" processState=").append(processState).append(" packageName:"), packageName, "ProcessUtils");
            return true;
        }
        LogUtil2.logAppended(new StringBuilder("isVisibleProcess:false processName=").append(runningAppProcessInfo.processName)
                .append(" processState=").append(processState).append(" importance=").append(runningAppProcessInfo.importance)
                .append(" isFocused=").append(processFieldValue).append(" packageName:"), packageName, "ProcessUtils");
        return false;
    }

    /**
     * Starts the MAIN/HOME activity, restricted by setPackage to one launcher package; a null
     * context does nothing.
     */
    public static void jumpToHomeDesk(Context context) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo("BaseActions", "jumpToHomeDesk");
        SafeIntent safeIntent = new SafeIntent(new Intent("android.intent.action.MAIN"));
        safeIntent.addCategory("android.intent.category.HOME");
        safeIntent.setFlags(270532608);
        safeIntent.setPackage("com.hihonor.android.launcher");
        ActivityLauncher.startActivitySafely(context, safeIntent);
    }

    /**
     * The app's own update has started installing and will replace this process: leave for the home screen.
     */
    public static void handleInstallStart(Context context) {
        ShareCloudTools.logInfo("BaseActions", "handleInstallStart");
        jumpToHomeDesk(context);
    }

    /**
     * Fires the storage-cleaner action, restricted to the system manager package; a null context
     * does nothing.
     */
    public static void jumpToPhoneManager(Context context) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo("BaseActions", "jumpToPhoneManagerActivity");
        SafeIntent safeIntent = new SafeIntent(new Intent());
        safeIntent.setAction("hihonor.intent.action.HSM_STORAGE_CLEANER");
        safeIntent.setPackage("com.hihonor.systemmanager");
        ActivityLauncher.startActivitySafely(context, safeIntent);
    }

    /**
     * Opens the platform application-details screen for this app, using a package: URI built from
     * the context's own package name; this method has no null check, so a null context throws at
     * getPackageName.
     */
    public static void jumpToAppSettings(Context activity) {
        ShareCloudTools.logInfo("BaseActions", "jumpToSettingApplicaionInfoActivity");
        SafeIntent safeIntent = new SafeIntent(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS"));
        safeIntent.setPackage("com.android.settings");
        safeIntent.setData(Uri.parse("package:" + activity.getPackageName()));
        ActivityLauncher.startActivitySafely(activity, safeIntent);
    }

    /**
     * Performs no existence check, unlike openExistingSnapshotFunction; an empty snapshot path
     * fails with IOException in buildSnapshotFunction.
     */
    public static SnapshotDataStore openSnapshotFunction(BaseAppInfo baseAppInfo) throws IOException {
        ShareCloudTools.logInfo("SnapshotRepository", "openSnapshotFunction appId:" + baseAppInfo.getAppId());
        return buildSnapshotFunction(baseAppInfo.getSnapshotPath());
    }

    /**
     * Relies on CommonUtils4.context being set before the call. Because of
     * fallbackToDestructiveMigration, a schema version mismatch makes Room drop and recreate the
     * tables, losing stored snapshot rows, instead of failing. Each call builds a new database
     * instance.
     */
    public static SnapshotDataStore buildSnapshotFunction(String dbPath) throws IOException {
        ShareCloudTools.logInfo("SnapshotRepository", "openSnapshotFunction dbPath:" + CommonUtils.maskPackageName(dbPath));
        Context context = CommonUtils4.context;
        // A null or empty path is rejected here, before Room is involved.
        if (TextUtils.isEmpty(dbPath)) {
            throw new IOException("buildDataBase  dbName is null");
        }
        SnapshotDataBase dataBase = Room.databaseBuilder(context.getApplicationContext(),
                SnapshotDataBase.class, dbPath).fallbackToDestructiveMigration().build();
        SnapshotDataStore snapshotDataStore = new SnapshotDataStore(dataBase);
        ShareCloudTools.logInfo("SnapshotRepository", "openSnapshotFunction functions:" + snapshotDataStore);
        return snapshotDataStore;
    }

    /**
     * Returns null rather than creating a database when no file exists at the record's snapshot
     * path; otherwise it delegates with the same record, which is accepted there as a BaseAppInfo.
     */
    public static SnapshotDataStore openExistingSnapshotFunction(BackupAppInfo backupAppInfo) throws IOException {
        ShareCloudTools.logInfo("SnapshotRepository", "openSnapshotFunctionNoCreate backupId:" + backupAppInfo.getBackupId() + " appId:" + backupAppInfo.getAppId());
        if (!LogUtil2.fileExists(backupAppInfo.getSnapshotPath())) {
            ShareCloudTools.logInfo("SnapshotRepository", "openSnapshotFunction dbPath is not exists");
            return null;
        }
        return openSnapshotFunction(backupAppInfo);
    }

    /**
     * A class name that cannot be loaded becomes IllegalArgumentException; reflective failures are
     * wrapped in RuntimeException by throwModuleInstantiationError.
     */
    public static void instantiateModule(String className) {
        try {
            Class<?> moduleClass = Class.forName(className);
            try {
                Object newInstance = moduleClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                // Every successfully created instance is rejected as not being a module.
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + newInstance);
            } catch (InstantiationException e) {
                throwModuleInstantiationError(moduleClass, e);
            } catch (IllegalAccessException e) {
                throwModuleInstantiationError(moduleClass, e);
            } catch (NoSuchMethodException e) {
                throwModuleInstantiationError(moduleClass, e);
            } catch (InvocationTargetException e) {
                throwModuleInstantiationError(moduleClass, e);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
    }

    /**
     * Scans from the parser's current event up to END_DOCUMENT (1) and returns the text of the
     * first START_TAG (2) named string whose name attribute matches name through
     * Preconditions2.areEqual, or null if none matches. The parser stops at that element, so later
     * entries are never visited.
     */
    public static String readStringResource(XmlPullParser xmlPullParser, String name) throws IOException, XmlPullParserException {
        for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
            if (eventType == 2 && "string".equals(xmlPullParser.getName()) && Preconditions2.areEqual(xmlPullParser.getAttributeValue(null, "name"), name)) {
                return xmlPullParser.nextText();
            }
        }
        return null;
    }

    /**
     * Reads the prd_ip entry from the bundled remote-config XML and Base64-decodes it into a UTF-8
     * string. Namespace processing is turned off, so element names are matched literally. Only
     * XmlPullParserException and IOException are absorbed into the "" result; other exceptions
     * propagate after the stream is closed.
     */
    public static String readPrdIpFromAssets(Context context) {
        String value = null;
        try {
            InputStream open = context.getAssets().open("hihonor/remoteconfig_urls.xml");
            try {
                XmlPullParser newPullParser = Xml.newPullParser();
                newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                newPullParser.setInput(open, null);
                value = readStringResource(newPullParser, "prd_ip");
                byte[] decode = Base64.decode(value, 2);
                Preconditions2.checkNotNullExpressionValue(decode, "decode(...)");
                value = new String(decode, java.nio.charset.StandardCharsets.UTF_8);
            } catch (Throwable e) {
                // closeFinally closes the stream before the exception is rethrown, adding any
                // failure from close as suppressed to e.
                try {
                    throw e;
                } catch (Throwable e2) {
                    kotlin.io.CloseableKt.closeFinally(open, e);
                    throw e2;
                }
            }
            kotlin.io.CloseableKt.closeFinally(open, null);
        } catch (XmlPullParserException | IOException ignored) {
        }
        return value == null ? "" : value;
    }

    /**
     * Same lookup as readPrdIpFromAssets but returns the raw text for any key, with no decoding; a
     * missing key, asset or parse failure gives "".
     */
    public static String readRemoteConfigValue(Context context, String key) {
        String value = null;
        try {
            InputStream open = context.getAssets().open("hihonor/remoteconfig_urls.xml");
            try {
                XmlPullParser newPullParser = Xml.newPullParser();
                newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                newPullParser.setInput(open, null);
                value = readStringResource(newPullParser, key);
            } catch (Throwable e) {
                try {
                    throw e;
                } catch (Throwable e2) {
                    kotlin.io.CloseableKt.closeFinally(open, e);
                    throw e2;
                }
            }
            kotlin.io.CloseableKt.closeFinally(open, null);
        } catch (XmlPullParserException | IOException ignored) {
        }
        return value == null ? "" : value;
    }

    /**
     * Builds a dimensionX by dimensionY bit grid: the centre of each cell is mapped through a
     * projective transform into image coordinates, and the image bit found there is copied. Each
     * row runs independently: fill centres, transform, move near-edge points onto the edge, then
     * sample. A non-positive dimension, a truncated coordinate outside -1..width or -1..height, or
     * a failing read raises NotFoundException.
     */
    public static BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, Matrix3x3 transform) throws NotFoundException {
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = new BitMatrix(dimensionX, dimensionY);
        // One row's points, stored as interleaved x,y pairs, so the array holds 2 * dimensionX
        // floats.
        float[] points = new float[dimensionX << 1];
        for (int row = 0; row < dimensionY; row++) {
            float rowCenter = row + 0.5f;
            for (int offset = 0; offset < points.length; offset += 2) {
                // Cell centres: with dimensionX 3 on row 1 the pairs are (0.5,1.5), (1.5,1.5),
                // (2.5,1.5).
                points[offset] = (offset / 2) + 0.5f;
                points[offset + 1] = rowCenter;
            }
            float m11 = transform.m00;
            float m12 = transform.m01;
            float m13 = transform.m02;
            float m21 = transform.m10;
            float m22 = transform.m11;
            float m23 = transform.m12;
            float m31 = transform.m20;
            float m32 = transform.m21;
            float m33 = transform.m22;
            // x' = (m11 x + m21 y + m31) / (m13 x + m23 y + m33), and y' uses m12, m22, m32 over
            // the same denominator; with an identity transform (m11 = m22 = m33 = 1, others 0) the
            // pair (0.5,1.5) stays the same.
            for (int offset = 0; offset < points.length - 1; offset += 2) {
                float x = points[offset];
                float y = points[offset + 1];
                float denominator = (m23 * y) + (m13 * x) + m33;
                points[offset] = ((m21 * y) + (m11 * x) + m31) / denominator;
                points[offset + 1] = ((y * m22) + (x * m12) + m32) / denominator;
            }
            // Stopping one short of the end keeps offset + 1 in range for the forward scan.
            int length = (points.length - 1);
            int width = image.getWidth();
            int height = image.getHeight();
            // Points lying just outside the image are moved onto its edge; checking stops once a point needed no move.
            int nudged = 1;
            // Example with width 10: a point truncated to x = 10 moves to 9 and the scan
            // continues; a point at x = 4, y = 3 sets nudged to 0 and ends the scan, so only a
            // leading run of edge points is corrected.
            for (int offset = 0; offset < length && nudged != 0; offset += 2) {
                int pointX = (int) points[offset];
                int yIndex = offset + 1;
                int pointY = (int) points[yIndex];
                if (pointX >= -1 && pointX <= width && pointY >= -1 && pointY <= height) {
                    if (pointX == -1) {
                        points[offset] = 0.0f;
                        nudged = 1;
                    } else if (pointX == width) {
                        points[offset] = width - 1;
                        nudged = 1;
                    } else {
                        nudged = 0;
                    }
                    if (pointY == -1) {
                        points[yIndex] = 0.0f;
                        nudged = 1;
                    } else if (pointY == height) {
                        points[yIndex] = height - 1;
                        nudged = 1;
                    }
                } else {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
            // The same correction runs from the last pair backwards, so a trailing run of edge
            // points is also moved; points in the middle go to sampling unchanged.
            int nudgedFromEnd = 1;
            for (int offset = points.length - 2; offset >= 0 && nudgedFromEnd != 0; offset -= 2) {
                int pointX = (int) points[offset];
                int yIndex = offset + 1;
                int pointY = (int) points[yIndex];
                if (pointX >= -1 && pointX <= width && pointY >= -1 && pointY <= height) {
                    if (pointX == -1) {
                        points[offset] = 0.0f;
                        nudgedFromEnd = 1;
                    } else if (pointX == width) {
                        points[offset] = width - 1;
                        nudgedFromEnd = 1;
                    } else {
                        nudgedFromEnd = 0;
                    }
                    if (pointY == -1) {
                        points[yIndex] = 0.0f;
                        nudgedFromEnd = 1;
                    } else if (pointY == height) {
                        points[yIndex] = height - 1;
                        nudgedFromEnd = 1;
                    }
                } else {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
            // Coordinates are truncated to int for image.get; any ArrayIndexOutOfBoundsException
            // from a point still outside the image is turned into NotFoundException.
            for (int offset = 0; offset < points.length; offset += 2) {
                try {
                    if (image.get((int) points[offset], (int) points[offset + 1])) {
                        // The column is the pair index offset / 2, so pair k sets bit (k, row).
                        bits.set(offset / 2, row);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
        }
        return bits;
    }

    /**
     * Binary-searches the segment directory's cumulative end offsets for pos + 1 and returns the
     * index of the segment holding byte pos. Example with segment sizes 3 and 4, so the directory
     * starts with [3, 7]: pos 2 gives key 3, an exact hit at 0; pos 3 gives key 4, no hit, low
     * ends at 1, and ~(-1 - 1) returns 1; pos 6 gives key 7, an exact hit at 1.
     */
    public static final int findSegmentIndex(SegmentedByteString segmentedByteString, int pos) {
        int[] directory = segmentedByteString.getDirectory$okio();
        int key = pos + 1;
        int length = segmentedByteString.getSegments$okio().length;
        Preconditions2.checkNotNullParameter(directory, "<this>");
        int high = length - 1;
        int low = 0;
        while (true) {
            if (low <= high) {
                // The unsigned shift keeps the midpoint correct even if high + low overflows int.
                int mid = (high + low) >>> 1;
                int midValue = directory[mid];
                if (midValue < key) {
                    low = mid + 1;
                } else if (midValue <= key) {
                    high = mid;
                    break;
                } else {
                    high = mid - 1;
                }
            } else {
                // Encodes the insertion point as a negative value; it is decoded back to low by
                // the ~ at the return.
                high = -low - 1;
                break;
            }
        }
        if (high >= 0) {
            return high;
        }
        return ~high;
    }

    /**
     * Never returns normally: the reflective failure is wrapped in a RuntimeException whose
     * message names the class.
     */
    public static void throwModuleInstantiationError(Class<?> cls, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, e);
    }

    public static final Object unwrapObject(Object obj) {
        // The box is the coroutines library's own (package-private) IncompleteStateBox.
        return kotlinx.coroutines.JobSupportKt.unboxState(obj);
    }

    /**
     * Named marker objects, each created once when the class loads and shared as a single
     * instance.
     */
    public static final BracketedString COMPLETING_ALREADY = new BracketedString("COMPLETING_ALREADY");
    public static final BracketedString COMPLETING_WAITING_CHILDREN = new BracketedString("COMPLETING_WAITING_CHILDREN");
    public static final BracketedString COMPLETING_RETRY = new BracketedString("COMPLETING_RETRY");
    public static final BracketedString TOO_LATE_TO_CANCEL = new BracketedString("TOO_LATE_TO_CANCEL");
    public static final BracketedString SEALED = new BracketedString("SEALED");
    /**
     * Two EmptyState instances that differ only in their boolean argument.
     */
    public static final EmptyState FALSE_FLAG = new EmptyState(false);
    public static final EmptyState TRUE_FLAG = new EmptyState(true);
}
