/*
 * Bundles several unrelated roles, each selected by an int mode held in the instance. The five
 * shared constants use modes 1 to 5, and getInstance lazily builds one mode-0 instance. Static
 * methods send delete requests to the space API and turn the reply into an int code, fetch per-app
 * synced sizes as a list or a CException, and build ordered key/value maps that are sent as
 * analytics events. The instance reporters for upload, folder, move and copy ends all pass through
 * reportFileOperation, which applies a bit mask before sending. The remaining overrides are small
 * stream, byte-padding and flow-sharing hooks.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.space.data.AppSizeBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class SpaceNetRepository implements BodyConverter, CancelListener, ByteStreamConverter, PortalLinkCallback, SharingStarted, FileStreamOpener, AsymmetricCipherEngine {
    /**
     * Written only inside getInstance's synchronized block. Being volatile makes the fully built
     * instance visible to threads that read it in the unlocked first check.
     */
    public static volatile SpaceNetRepository instance;
    public static final SpaceNetRepository MODE_FIVE = new SpaceNetRepository(5);
    public static final SpaceNetRepository MODE_FOUR = new SpaceNetRepository(4);
    public static final SpaceNetRepository MODE_THREE = new SpaceNetRepository(3);
    public static final SpaceNetRepository MODE_TWO = new SpaceNetRepository(2);
    public static final SpaceNetRepository MODE_ONE = new SpaceNetRepository(1);

    /**
     * Chooses behaviour in convert and toString; for example, mode 1 makes convert return the body
     * unchanged.
     */
    public final int mode;

    public SpaceNetRepository(int mode) {
        this.mode = mode;
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance. The singleton has mode 0, which no public constant
     * uses, so its convert parses the body as a Float.
     */
    public static SpaceNetRepository getInstance() {
        if (instance == null) {
            synchronized (SpaceNetRepository.class) {
                if (instance == null) {
                    instance = new SpaceNetRepository(0);
                }
            }
        }
        return instance;
    }

    public boolean isEmptyMethod(Method method) {
        return false;
    }

    public Object invokeDefaultMethod(Method method, Class declaringClass, Object proxy, Object[] args)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Every call throws, so reaching this method fails with an AssertionError instead of
        // running a default method.
        throw new AssertionError();
    }

    public String describeParameter(Method method, int i) {
        // Labels are one-based, so index 0 becomes "parameter #1".
        return "parameter #" + (i + 1);
    }

    @Override
    public Object convert(Object obj) {
        // Any Throwable from reading or parsing is rethrown as it is, so an IOException from the
        // body reaches the caller unwrapped even though convert declares no checked exceptions.
        try {
            switch (this.mode) {
                default:
                    // Every mode except 1 reads the whole body as text and parses it. A body of
                    // "12.5" yields Float 12.5, while non-numeric text throws
                    // NumberFormatException.
                    return Float.valueOf(((ResponseBody) obj).string());
                case 1:
                    return (ResponseBody) obj;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Because T is erased, the cast does no runtime check and the original throwable propagates
     * unchanged. The RuntimeException return type only lets callers write throw; no value is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public String toString() {
        // Only modes 16 and 17 get fixed text. Every other mode, including the five constants and
        // the singleton, falls back to Object's class-and-hash form.
        switch (this.mode) {
            case 16:
                return "SharingStarted.Eagerly";
            case 17:
                return "TranscodeBean [status=null, agency=null]";
            default:
                return super.toString();
        }
    }

    /**
     * Returns the server's result code (0 when the delete succeeded), or -1 when the reply has no
     * body or the call throws. The call is built outside the try, so an exception while building
     * it propagates to the caller.
     */
    public static int syncDelete(String appName) {
        ShareCloudTools.logInfo("SpaceNetRepository", "syncDelete start appName: " + appName);
        ApiCall<BaseResp<String>> call = SpaceApiHolder.getSpaceApi().deleteAppData(appName, SpaceRequestParams.build(appName));
        try {
            ApiResponse response = call.execute();
            Object body = response.body;
            Response rawResponse = response.rawResponse;
            BaseResult result = (BaseResp) body;
            if (result != null) {
                // A non-zero code is logged and reported with the HTTP status and message of the
                // raw response, and is still returned to the caller unchanged.
                if (result.getCode() != 0) {
                    ShareCloudTools.logError("SpaceNetRepository",
                            "syncDelete fail, errorCode : " + result.getCode() + " ; des :" + result.getDesc());
                    HiAnalyticsUtil.reportSpaceException(appName, "ServerException", String.valueOf(rawResponse.code()), rawResponse.message());
                }
                return result.getCode();
            }
            return -1;
        } catch (Exception e) {
            // The network report carries an empty app name and code, with only the exception
            // message filled in.
            HiAnalyticsUtil.reportSpaceException("", "NetworkException", "", e.getMessage());
            ShareCloudTools.logErrorWithThrowable("SpaceNetRepository", "syncDelete error", e);
            return -1;
        }
    }

    /**
     * Same flow and return values as syncDelete, but against the recent-data delete endpoint: the
     * server code on a reply, or -1 on a missing body or an exception.
     */
    public static int syncRecentDelete(String appName) {
        ShareCloudTools.logInfo("SpaceNetRepository", "syncRecentDelete start appName: " + appName);
        ApiCall<BaseResp<String>> call = SpaceApiHolder.getSpaceApi().deleteRecentData(appName, SpaceRequestParams.build(appName));
        try {
            ApiResponse response = call.execute();
            Object body = response.body;
            Response rawResponse = response.rawResponse;
            BaseResult result = (BaseResp) body;
            if (result != null) {
                if (result.getCode() != 0) {
                    ShareCloudTools.logError("SpaceNetRepository",
                            "syncDelete fail, errorCode : " + result.getCode() + " ; des :" + result.getDesc());
                    HiAnalyticsUtil.reportSpaceException(appName, "ServerException", String.valueOf(rawResponse.code()), rawResponse.message());
                }
                return result.getCode();
            }
            return -1;
        } catch (Exception e) {
            HiAnalyticsUtil.reportSpaceException("", "NetworkException", "", e.getMessage());
            ShareCloudTools.logErrorWithThrowable("SpaceNetRepository", "syncDelete error", e);
            return -1;
        }
    }

    public static void reportDriveOperate(String traceId, String pageName, String action, String fileCount, String fileList, String freeSpace, String msg, int flag) {
        // Each set bit in flag blanks one argument to "": 1 for traceId, 2 for pageName, 16 for
        // fileList, 32 for freeSpace and 64 for msg. For example, flag 3 sends an empty traceId
        // and pageName and keeps the rest; action and fileCount have no bit and always pass
        // through.
        String traceId2 = (flag & 1) != 0 ? "" : traceId;
        if ((flag & 2) != 0) {
            pageName = "";
        }
        String fileList2 = (flag & 16) != 0 ? "" : fileList;
        String freeSpace2 = (flag & 32) != 0 ? "" : freeSpace;
        String str = (flag & 64) != 0 ? "" : msg;
        // The checks run after blanking, so a null argument whose bit is set no longer fails.
        Preconditions2.checkNotNullParameter(traceId2, "traceId");
        Preconditions2.checkNotNullParameter(pageName, "pageName");
        Preconditions2.checkNotNullParameter(action, "action");
        Preconditions2.checkNotNullParameter(fileCount, "fileCount");
        Preconditions2.checkNotNullParameter(freeSpace2, "freeSpace");
        Preconditions2.checkNotNullParameter(str, "msg");
        // linkedMapOf keeps insertion order, so the keys are sent in the order listed.
        HiAnalyticsUtil.sendBiEvent("88703004007", kotlin.collections.MapsKt.linkedMapOf(new Pair("eventName", "drive_operate"), new Pair("traceId", traceId2), new Pair("pageName", pageName), new Pair("action", action), new Pair("fileCount", fileCount), new Pair("fileList", fileList2), new Pair("freeSpace", freeSpace2), new Pair("msg", str)));
    }

    public static void reportOperateResult(String traceId, String action, String successFileCount, String failedFileCount, String updateList, String msg) {
        Preconditions2.checkNotNullParameter(traceId, "traceId");
        Preconditions2.checkNotNullParameter(successFileCount, "successFileCount");
        Preconditions2.checkNotNullParameter(failedFileCount, "failedFileCount");
        Preconditions2.checkNotNullParameter(updateList, "updateList");
        Preconditions2.checkNotNullParameter(msg, "msg");
        // operateTime is stamped with the current epoch milliseconds at send time rather than
        // supplied by the caller.
        HiAnalyticsUtil.sendOmEvent("88703004007", kotlin.collections.MapsKt.linkedMapOf(new Pair("operateTime", String.valueOf(System.currentTimeMillis())), new Pair("traceId", traceId), new Pair("action", action), new Pair("successFileCount", successFileCount), new Pair("failedFileCount", failedFileCount), new Pair("updateList", updateList), new Pair("msg", msg)));
    }

    public static void reportOperateComplete(String traceId, String action, String successFileCount, String failedFileCount, String fileList, String code, String msg) {
        Preconditions2.checkNotNullParameter(traceId, "traceId");
        Preconditions2.checkNotNullParameter(action, "action");
        Preconditions2.checkNotNullParameter(successFileCount, "successFileCount");
        Preconditions2.checkNotNullParameter(failedFileCount, "failedFileCount");
        // Sends the same drive_operate event name as reportDriveOperate, but through sendOmEvent
        // and with result counts, code and operateTime added.
        HiAnalyticsUtil.sendOmEvent("88703004007", kotlin.collections.MapsKt.linkedMapOf(new Pair("operateTime", String.valueOf(System.currentTimeMillis())), new Pair("eventName", "drive_operate"), new Pair("traceId", traceId), new Pair("action", action), new Pair("successFileCount", successFileCount), new Pair("failedFileCount", failedFileCount), new Pair("fileList", fileList), new Pair("code", code), new Pair("msg", msg)));
    }

    public static void reportStartDrive(String traceId, String action, String fileCount, String targetFileId, String targetLocalId, String localIds) {
        Preconditions2.checkNotNullParameter(fileCount, "fileCount");
        Preconditions2.checkNotNullParameter(targetFileId, "targetFileId");
        Preconditions2.checkNotNullParameter(targetLocalId, "targetLocalId");
        // Uses a different event id from the other drive reports and fixes eventName to
        // Drive_Operate_Start.
        HiAnalyticsUtil.sendOmEvent("88704005009", kotlin.collections.MapsKt.linkedMapOf(new Pair("traceId", traceId), new Pair("eventName", "Drive_Operate_Start"), new Pair("fileCount", fileCount), new Pair("action", action), new Pair("targetFileId", targetFileId), new Pair("targetLocalId", targetLocalId), new Pair("localIds", localIds)));
    }

    public static void reportDurationEvent(int code, long durationTime, long parentId, String traceId, String localId, String message) {
        Preconditions2.checkNotNullParameter(traceId, "traceId");
        Preconditions2.checkNotNullParameter(localId, "localId");
        // All numeric arguments are sent as decimal strings; for example, durationTime 1500
        // becomes "1500".
        HiAnalyticsUtil.sendOmEvent("88701001010", kotlin.collections.MapsKt.linkedMapOf(new Pair("traceId", traceId), new Pair("localId", localId), new Pair("code", String.valueOf(code)), new Pair("message", message), new Pair("durationTime", String.valueOf(durationTime)), new Pair("parentId", String.valueOf(parentId))));
    }

    public static void reportFileEvent(String eventName, String fileName, String fileType, String localId, Long driveFileId, Long parentId, long durationTime, int code, String message, long fileSize, String fileCategory) {
        Preconditions2.checkNotNullParameter(fileName, "fileName");
        Preconditions2.checkNotNullParameter(fileType, "fileType");
        Preconditions2.checkNotNullParameter(localId, "localId");
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("eventName", eventName);
        // pageName is always sent empty from this method.
        hashMap.put("pageName", "");
        hashMap.put("fileName", fileName);
        hashMap.put("fileType", fileType);
        hashMap.put("localId", localId);
        hashMap.put("durationTime", String.valueOf(durationTime));
        hashMap.put("fileSize", String.valueOf(fileSize));
        hashMap.put("fileCategory", fileCategory);
        // driveFileId, parentId and message are added only when non-null, so a missing value
        // leaves the key out rather than sending "null".
        if (driveFileId != null) {
            hashMap.put("driveFileId", String.valueOf(driveFileId.longValue()));
        }
        if (parentId != null) {
            hashMap.put("parentId", String.valueOf(parentId.longValue()));
        }
        hashMap.put("code", String.valueOf(code));
        if (message != null) {
            hashMap.put("message", message);
        }
        HiAnalyticsUtil.sendOmEvent("88701001001", hashMap);
    }

    public static void reportFileOperation(SpaceNetRepository repository, String fileType, int fileCount, String isComplete, String failMsg, String action, String eventName, String traceId, LinkedHashMap extraParams, int mask) {
        // Mask bit 64 drops traceId so its key is omitted, and bit 128 drops extraParams.
        // reportUploadFileEnd passes 64, while the folder, move and copy reporters pass 128.
        String traceId2 = (mask & 64) != 0 ? null : traceId;
        if ((mask & 128) != 0) {
            extraParams = null;
        }
        Preconditions2.checkNotNullParameter(fileType, "fileType");
        // isComplete, failMsg and traceId are written only when non-null, and fileCount is
        // stringified.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("fileType", fileType);
        hashMap.put("fileCount", String.valueOf(fileCount));
        if (isComplete != null) {
            hashMap.put("isComplete", isComplete);
        }
        if (failMsg != null) {
            hashMap.put("failMsg", failMsg);
        }
        hashMap.put("action", action);
        hashMap.put("eventName", eventName);
        if (traceId2 != null) {
            hashMap.put("traceId", traceId2);
        }
        if (extraParams != null) {
            // extraParams is merged last, so any key it repeats, such as action, overwrites the
            // value set above.
            hashMap.putAll(extraParams);
        }
        HiAnalyticsUtil.sendBiEvent("88702001002", hashMap);
    }

    /**
     * Returns the per-app synced sizes and never returns null, because a missing data field
     * becomes an empty list. Failures become a CException carrying 4206 for a missing body, the
     * server code for a non-zero reply, or 4208 for an IOException.
     */
    public static List fetchSpaceDetail() throws CException {
        UserApi userApi;

        ShareCloudTools.logInfo("SpaceNetRepository", "getSpaceManagerDetail start");

        userApi = UserApiHolder.userApi;
        // The UserApi is looked up once and cached in UserApiHolder.userApi for later calls.
        if (userApi == null) {
            Object service = ServiceProvider.get(UserApi.class);
            Preconditions2.checkNotNullExpressionValue(service, "get(...)");
            userApi = (UserApi) service;
            UserApiHolder.userApi = userApi;
        }
        ApiCall<BaseResp<List<AppSizeBean>>> c = userApi.getSyncedAppSizes();

        List list;
        try {
            BaseResp baseResp = (BaseResp) c.execute().body;
            if (baseResp == null) {
                ShareCloudTools.logError("SpaceNetRepository", "getSpaceManagerDetail exception: baseResp is null");
                throw new CException(4206, "getSpaceManagerDetail exception: baseResp is null");
            }
            if (baseResp.getCode() != 0) {
                throw new CException(baseResp.getCode(),
                        "getSpaceManagerDetail exception: " + baseResp.getDesc());
            }
            list = (List) baseResp.getData();
            if (list == null) {
                list = new ArrayList();
            }
            ShareCloudTools.logInfo("SpaceNetRepository", "getSpaceManagerDetail success.");
        } catch (IOException e) {
            ShareCloudTools.logError("SpaceNetRepository",
                    "getSpaceManagerDetail exception: " + e.toString());
            // The message embeds the exception's toString, so its class name and text reach the
            // caller.
            throw new CException(4208, "getSpaceManagerDetail exception: " + e.toString());
        }

        ShareCloudTools.logInfo("SpaceNetRepository", "getSpaceManagerDetail end");
        return list;
    }

    public static void reportUploadFailure(String fileType, int totalCount, long elapsedTime, String failMessage) {
        // Reports every file as failed. successCount 0 makes failCount equal totalCount (3 of 3
        // gives failCount "3"), isComplete is "false", and the empty localIds leaves that key out.
        MODE_TWO.reportUploadFileEnd(totalCount, 0, elapsedTime, fileType, "false", failMessage, "");
    }

    public void reportTaskEnd(String fileType, String errorMsg, Integer action, int fileCount) {
        Preconditions2.checkNotNullParameter(fileType, "fileType");
        // Action 1 routes to the copy report, and null or any other value routes to the move
        // report. Both pass a null traceId, so no traceId key is sent.
        if (action == null || action.intValue() != 1) {
            reportMoveEnd(fileType, fileCount, "false", errorMsg, null);
        } else {
            reportCopyEnd(fileType, fileCount, "false", errorMsg, null);
        }
    }

    public void reportUploadFileEnd(int totalCount, int successCount, long costTime, String fileType, String isComplete, String failMsg, String localIds) {
        Preconditions2.checkNotNullParameter(fileType, "fileType");
        Preconditions2.checkNotNullParameter(localIds, "localIds");
        LinkedHashMap hashMap = new LinkedHashMap();
        // An empty localIds string is treated as absent and not sent.
        if (!localIds.isEmpty()) {
            hashMap.put("localIds", localIds);
        }
        hashMap.put("successCount", String.valueOf(successCount));
        // failCount is derived; for example, totalCount 10 and successCount 7 give "3".
        hashMap.put("failCount", String.valueOf(totalCount - successCount));
        hashMap.put("uploadTime", String.valueOf(costTime));
        // These counters travel as extraParams, and mask 64 forces traceId off because this report
        // carries none.
        reportFileOperation(this, fileType, totalCount, isComplete, failMsg, "upload_file_end", "Task_Create_File", null, hashMap, 64);
    }

    public void reportCreateFolderEnd(String fileType, String isComplete, String failMsg, String traceId) {
        // A folder is reported as a single item with fileCount 1; mask 128 discards the
        // already-null extras.
        reportFileOperation(this, fileType, 1, isComplete, failMsg, "upload_folder_end", "Task_Create_Folder", traceId, null, 128);
    }

    public void reportMoveEnd(String fileType, int fileCount, String isComplete, String errorMsg, String traceId) {
        Preconditions2.checkNotNullParameter(fileType, "fileType");
        Preconditions2.checkNotNullParameter(isComplete, "isComplete");
        Preconditions2.checkNotNullParameter(errorMsg, "errorMsg");
        // Unlike the upload and folder reporters, this one requires isComplete and errorMsg to be
        // non-null.
        reportFileOperation(this, fileType, fileCount, isComplete, errorMsg, "move_end", "Task_Move", traceId, null, 128);
    }

    public void reportCopyEnd(String fileType, int fileCount, String isComplete, String errorMsg, String traceId) {
        Preconditions2.checkNotNullParameter(fileType, "fileType");
        Preconditions2.checkNotNullParameter(isComplete, "isComplete");
        Preconditions2.checkNotNullParameter(errorMsg, "errorMsg");
        reportFileOperation(this, fileType, fileCount, isComplete, errorMsg, "copy_end", "Task_Copy", traceId, null, 128);
    }

    @Override
    public void onClick(android.content.Context context, String url) {
        // The context and URL are ignored, so each click records the same page event.
        CommonUtils3.trackPage("ManageCloudDetailActivity", "880703010005", "Portal_Click");
    }

    @Override
    public Class getResponseType() {
        // Every mode, including 7, gets InputStream.class.
        if (this.mode != 7) {
            return InputStream.class;
        }
        return InputStream.class;
    }

    @Override
    public Object convertBodyToStream(byte[] bytes) {
        // The stream reads directly from the given array, so later changes to bytes show through.
        return new ByteArrayInputStream(bytes);
    }

    /**
     * The object must be an InputStream, such as one produced by convertBodyToStream or
     * openStream; anything else fails the cast.
     */
    @Override
    public void closeStream(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public Flow<SharingCommand> command(StateFlow<Integer> subscriptionCount) {
        // Emits a single START and nothing else, ignoring the subscriber count, so sharing begins
        // at once and this strategy never stops it.
        return FlowKt.flowOf(SharingCommand.START);
    }

    @Override
    public int processBlock(int i, byte[] bArr) {
        // Zeroes every byte from index i to the end and returns how many were cleared. For
        // example, an 8-byte block with i at 5 clears indices 5 to 7 and returns 3.
        int length = bArr.length - i;
        while (i < bArr.length) {
            bArr[i] = 0;
            i++;
        }
        return length;
    }

    @Override
    public Object openStream(File file) throws FileNotFoundException {
        // The caller owns the returned stream and must close it, for instance through closeStream.
        return new FileInputStream(file);
    }

    /**
     * The random source is ignored, because nothing here needs seeding.
     */
    @Override
    public void init(SecureRandom secureRandom) {
    }

    // Counts the trailing zero bytes without branching on the data
    @Override
    public int decrypt(byte[] bArr) {
        int count = 0;
        int mask = -1;
        for (int i1 = bArr.length - 1; i1 >= 0; i1--) {
            // The shift applies after the subtraction: a zero byte gives -1 >> 31 = -1, and any
            // other byte gives 0. Once a non-zero byte clears mask it stays 0 and count stops
            // growing, so {5, 0, 0} returns 2 and {0, 0} also returns 2.
            mask &= (bArr[i1] & 255) - 1 >> 31;
            count -= mask;
        }
        return count;
    }

    @Override
    public void onCancel() {
        // Cancelling reports the no-WLAN dialog click with false.
        DriveUtils.reportNoWlanDialogClick(false);
    }
}
