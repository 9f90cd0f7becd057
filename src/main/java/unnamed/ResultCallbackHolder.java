/*
 * ResultCallbackHolder is one class that plays many callback roles, and `target` is the object
 * each role works on. The constructors fill `target`, and each method casts it to the one type it
 * expects, so calling a method on a holder built for another role throws ClassCastException. The
 * Skein MAC methods (init, update, doFinal, reset) drive a SkeinEngine built by the two-int
 * constructor. precompute fills a 256-row table and processBlock then uses it to transform blocks.
 * The getInstance singleton keeps report address lists per tag, which initReport fills and report
 * reads. The remaining methods forward events to a continuation, a soft-referenced delete
 * callback, or the activity or fragment held in `target`.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.client.android.R;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.recover.vm.RecoverViewModel;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.data.repository.internal.MoveFileRunner;
import com.hihonor.hncloud.drive.task.impl.DriveMoveFileTask;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.vippay.ui.CouponCenterActivity;
import com.hihonor.hncloud.vippay.ui.PaidFragment;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.ResultKt;

import okhttp3.ResponseBody;

import org.bouncycastle.crypto.digests.SkeinEngine;
import org.bouncycastle.crypto.params.SkeinParameters;

import retrofit2.HttpException;

public final class ResultCallbackHolder implements ApiResponseCallback, PermissionRequester, DialogActionListener, ClearDataCallback, DialogListener, CloudDriveFileActionListener, Decoder, Lifecycle2, TableMultiplier, DialogConfirmListener, ParamsHolder, PaymentFlow, Serializer {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built holder.
     */
    public static volatile ResultCallbackHolder sInstance;
    /**
     * Chooses what the one-int constructor puts in `target`; onFailure and onResponse also branch
     * on it (2 means a coroutine continuation, anything else a SoftReference to a
     * DeleteResultCallback).
     */
    public final int type;
    /**
     * Each method casts this to its own expected type; it is null after the (int, boolean)
     * constructor until something assigns it.
     */
    public Object target;

    /**
     * Type 11 gets an ImageParserPool with a preset shadow color, 12 a HashSet, 15 an
     * AtomicReference holding null, 20 a 4-byte ByteBuffer for updateDigest, and any other type an
     * ArrayDeque.
     */
    public ResultCallbackHolder(int type) {
        this.type = type;
        if (type != 11) {
            if (type != 12) {
                if (type != 15) {
                    this.target = type != 20 ? new ArrayDeque<>() : ByteBuffer.allocate(4);
                } else {
                    this.target = new AtomicReference<>(null);
                }
            } else {
                this.target = new HashSet();
            }
        } else {
            this.target = new ImageParserPool();
            ((ImageParserPool) this.target).shadowColor = Color.parseColor("#33256FFF");
        }
    }

    /**
     * Type is fixed at 17. SkeinEngine takes both sizes in bits, so (512, 512) gives a 64-byte
     * block and 64-byte output, and getAlgorithmName reports "Skein-MAC-512-512".
     */
    public ResultCallbackHolder(int stateSize, int macSize) {
        this.type = 17;
        this.target = new SkeinEngine(stateSize, macSize);
    }

    public ResultCallbackHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Leaves `target` null; precompute treats a null target as "no table yet" and getInstance
     * assigns its map right after this call.
     */
    public ResultCallbackHolder(int type, boolean empty) {
        this.type = type;
    }

    public static ResultCallbackHolder getInstance() {
        if (sInstance == null) {
            synchronized (ResultCallbackHolder.class) {
                if (sInstance == null) {
                    ResultCallbackHolder resultCallbackHolder = new ResultCallbackHolder(0, false);
                    // The map is put in place before the volatile write below, so no thread can
                    // see the singleton with a null target.
                    resultCallbackHolder.target = new ConcurrentHashMap();
                    sInstance = resultCallbackHolder;
                }
            }
        }
        return sInstance;
    }

    @Override
    public void start() {
        // Records the successful payment first, then tells the dialog listener with event 5 and
        // result 1.
        PaidFragment paidFragment = (PaidFragment) this.target;
        CommonUtils4.trackPaySuccessOk(paidFragment.activityName, paidFragment.prePage, paidFragment.getRewardReport(String.valueOf(paidFragment.plan.getPlanId())));
        PaymentFlow paymentFlow = paidFragment.dialogCallBackListener;
        if (paymentFlow != null) {
            paymentFlow.onEvent(5, 1);
        }
    }

    /**
     * A null value adds nothing to the digest, not even the key bytes. Otherwise the key bytes go
     * in first, then the int as four big-endian bytes (ByteBuffer's default order), so 258 adds 00
     * 00 01 02.
     */
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Integer num = (Integer) value;
        if (num == null) {
            return;
        }
        messageDigest.update(keyBytes);
        // The single 4-byte buffer is shared by every call, so it is locked and rewound to
        // position 0; without the rewind a second putInt would overflow the buffer.
        synchronized ((ByteBuffer) this.target) {
            ((Buffer) ((ByteBuffer) this.target)).position(0);
            messageDigest.update(((ByteBuffer) this.target).putInt(num.intValue()).array());
        }
    }

    @Override
    public void stop() {
        // Sends event 5 with result 7, the only pair onEvent below acts on.
        PaymentFlow paymentFlow = ((PaidFragment) this.target).dialogCallBackListener;
        if (paymentFlow != null) {
            paymentFlow.onEvent(5, 7);
        }
    }

    /**
     * Tries the tag's addresses in list order and returns the first response whose code is not
     * -104. Each -104 raises that address's failure count, and addresses with 5 or more failures
     * are skipped. An unknown tag gives -100, and running out of addresses gives -107. Counts are
     * kept between calls; only initReport for the same tag brings them back to zero.
     */
    public ETagDownloadInBatchMonitor report(String tag, byte[] data, Map headers) {
        NamedTaskQueue namedTaskQueue = (NamedTaskQueue) ((ConcurrentHashMap) this.target).get(tag);
        if (namedTaskQueue == null) {
            AnalyticsLogger.i("ReportManager", "report instance is null");
            return new ETagDownloadInBatchMonitor(-100, "", null);
        }
        String par1 = namedTaskQueue.name;
        LinkedList linkedList = namedTaskQueue.items;
        int size = linkedList.size();
        for (int index = 0; index < size; index++) {
            Holder holder = (Holder) linkedList.get(index);
            if (holder.number < 5) {
                ETagDownloadInBatchMonitor response = LiteUtil.INSTANCE.createHttpClient().post(holder.text, data, headers);
                AnalyticsLogger.i("ReportInstance", "response code : " + response.count);
                if (-104 != response.count) {
                    return response;
                }
                // Example: with addresses [a, b], a returning -104 moves a's count from 0 to 1 and
                // the loop goes on to b.
                holder.number++;
            } else {
                AnalyticsLogger.i(StringBuilderHelper.concat("ReportInstance ", par1), "No." + index + " address failed more than 5 times. Try with backup address...");
            }
        }
        AnalyticsLogger.i("ReportInstance " + par1, "All backup address not valid.");
        return new ETagDownloadInBatchMonitor(-107, "", null);
    }

    @Override
    public int doFinal(byte[] out, int outOffset) {
        // Writes the MAC at outOffset and returns the number of bytes written; the engine state
        // must have been set up by init first.
        return ((SkeinEngine) this.target).doFinal(out, outOffset);
    }

    @Override
    public void onFileItemAction(CloudDriveFileUIEntity cloudDriveFileUIEntity, int position) {
        DriveSearchFragment driveSearchFragment = (DriveSearchFragment) this.target;
        // Only items of type 9 react; any other type is ignored.
        if (cloudDriveFileUIEntity.getItemType() != 9) {
            return;
        }
        // In select mode a tap toggles the item's selection instead of opening it.
        if (driveSearchFragment.getViewModel().isSelectMode()) {
            if (cloudDriveFileUIEntity.isChecked()) {
                driveSearchFragment.getViewModel().removeSelected(kotlin.collections.CollectionsKt.listOf(cloudDriveFileUIEntity));
                return;
            } else {
                driveSearchFragment.getViewModel().addSelected(kotlin.collections.CollectionsKt.listOf(cloudDriveFileUIEntity));
                return;
            }
        }
        DriveSearchFragment.openSearchResult(driveSearchFragment, cloudDriveFileUIEntity, "drive_search_result_item");
    }

    @Override
    public void setListener(TaskDispatcher taskDispatcher) {
        BackupRecordDetailActivity.getFilterPermissions((BackupRecordDetailActivity) this.target, taskDispatcher);
    }

    @Override
    public String getAlgorithmName() {
        SkeinEngine skeinEngine = (SkeinEngine) this.target;
        // Block and output sizes are in bytes, so both are multiplied by 8 to give the bit sizes
        // in the name.
        return "Skein-MAC-" + skeinEngine.getBlockSize() * 8 + "-" + skeinEngine.getOutputSize() * 8;
    }

    @Override
    public int getMacSize() {
        return ((SkeinEngine) this.target).getOutputSize();
    }

    @Override
    public void onCancel() {
        // Cancels the running move task's context if one exists, and marks the runner cancelled
        // either way.
        BaseBlurActivity baseBlurActivity = (BaseDriveFileActivity) this.target;
        ((DriveFileListViewModel) baseBlurActivity.getViewModel()).getClass();
        DriveDefaultTaskRepository repository = DriveDefaultTaskRepository.INSTANCE;
        repository.getClass();
        MoveFileRunner moveFileRunner = DriveDefaultTaskRepository.moveTasks;
        DriveMoveFileTask driveMoveFileTask = moveFileRunner.taskHolder.value;
        if (driveMoveFileTask != null) {
            DriveTaskContext userContext = driveMoveFileTask.getUserContext();
            userContext.cancel();
        }
        // Set even when there is no current task.
        moveFileRunner.cancelled = true;
    }

    @Override
    public void onDismiss() {
        BaseBlurActivity baseBlurActivity = (BaseDriveFileActivity) this.target;
        ((DriveFileListViewModel) baseBlurActivity.getViewModel()).onMoveDialogDismissed();
    }

    @Override
    public void init(Asn1Object parameters) {
        SkeinParameters skeinParameters;
        if (parameters instanceof SkeinParameters) {
            skeinParameters = (SkeinParameters) parameters;
        } else {
            if (!(parameters instanceof ByteArrayWrapper)) {
                throw new IllegalArgumentException(StringUtils2.concat("Invalid parameter passed to Skein MAC init - ", parameters));
            }
            Hashtable hashtable = new Hashtable();
            byte[] key = ((ByteArrayWrapper) parameters).data;
            if (key == null) {
                throw new IllegalArgumentException("Parameter value must not be null.");
            }
            // Entry 0 is where SkeinParameters keeps the key, so getKey below returns these bytes.
            hashtable.put(0, key);
            skeinParameters = new SkeinParameters.Builder(hashtable).build();
        }
        // A SkeinParameters passed in directly may have no key, and a MAC without one is refused.
        if (skeinParameters.getKey() == null) {
            throw new IllegalArgumentException("Skein MAC requires a key parameter.");
        }
        ((SkeinEngine) this.target).init(skeinParameters);
    }

    // Builds the 256-row multiplication table for the key; skipped when the key is unchanged.
    @Override
    public void precompute(long[] key) {
        long[][] tables = (long[][]) this.target;
        // Freshly allocated rows are zero, so row 0 stays zero and multiplying by a zero byte adds
        // nothing in processBlock.
        if (tables == null) {
            this.target = (long[][]) Array.newInstance(long.class, 256, 8);
        } else {
            long[] current = tables[1];
            // All eight words are compared with the stored key in row 1; if they all match, the
            // table is already valid and nothing is rebuilt.
            if (((key[0] ^ current[0]) | (key[1] ^ current[1]) | (key[2] ^ current[2]) | (key[3] ^ current[3]) | (key[4] ^ current[4]) | (key[5] ^ current[5]) | (key[6] ^ current[6]) | (key[7] ^ current[7])) == 0L) {
                return;
            }
        }
        ApiClient.copy(key, ((long[][]) this.target)[1]);
        // Each even row is the row at half its index shifted left by one bit across the eight
        // words, and the next odd row is that result XOR the key. This works because index >> 1 is
        // always an earlier, already-filled row. Example: row 2 comes from row 1, row 3 = row 2 ^
        // row 1, and row 4 comes from row 2.
        for (int index = 2; index < 256; index += 2) {
            long[][] table = (long[][]) this.target;
            long[] half = table[index >> 1];
            long[] row = table[index];
            long x0 = half[0];
            long x1 = half[1];
            long x2 = half[2];
            long x3 = half[3];
            long x4 = half[4];
            long x5 = half[5];
            long x6 = half[6];
            long x7 = half[7];
            // x7 >> 63 is an arithmetic shift, giving all ones when the top bit of x7 is set and
            // zero otherwise, so the constant 0x125 is folded into the low word only when a bit is
            // shifted out of the top.
            row[0] = (x0 << 1) ^ ((x7 >> 63) & 0x125L);
            row[1] = (x1 << 1) | (x0 >>> 63);
            row[2] = (x2 << 1) | (x1 >>> 63);
            row[3] = (x3 << 1) | (x2 >>> 63);
            row[4] = (x4 << 1) | (x3 >>> 63);
            row[5] = (x5 << 1) | (x4 >>> 63);
            row[6] = (x6 << 1) | (x5 >>> 63);
            row[7] = (x7 << 1) | (x6 >>> 63);
            ApiClient.xor(row, table[1], table[index + 1]);
        }
    }

    // Multiplies the block by the key using the precomputed table, one byte at a time.
    @Override
    public void processBlock(long[] block) {
        long[] result = new long[8];
        // Starts from the table row for byte 63, the top byte of block[7]. The block must not be
        // changed between this read and the loop.
        ApiClient.copy(((long[][]) this.target)[(int) (block[7] >>> 56)], result);
        // Works from byte 62 down to byte 0. Each pass shifts the running result up one byte
        // across the eight words, folds the byte pushed out of the top back into the low word,
        // then XORs in the table row for the next byte.
        for (int index = 62; index >= 0; index--) {
            long x0 = result[0];
            long x1 = result[1];
            long x2 = result[2];
            long x3 = result[3];
            long x4 = result[4];
            long x5 = result[5];
            long x6 = result[6];
            long x7 = result[7];
            long top = x7 >>> 56;
            // top is the byte shifted out of x7, and it is folded back in as top ^ top<<2 ^ top<<5
            // ^ top<<8.
            result[0] = ((x0 << 8) ^ top) ^ (((top << 2) ^ (top << 5)) ^ (top << 8));
            result[1] = x1 << 8;
            result[1] = result[1] | (x0 >>> 56);
            result[2] = x2 << 8;
            result[2] = result[2] | (x1 >>> 56);
            result[3] = x3 << 8;
            result[3] = result[3] | (x2 >>> 56);
            result[4] = x4 << 8;
            result[4] = result[4] | (x3 >>> 56);
            result[5] = x5 << 8;
            result[5] = result[5] | (x4 >>> 56);
            result[6] = x6 << 8;
            result[6] = result[6] | (x5 >>> 56);
            result[7] = x7 << 8;
            result[7] = result[7] | (x6 >>> 56);
            // index >>> 3 picks the word and (index & 7) << 3 the bit offset within it, so index
            // 62 reads bits 48 to 55 of block[7]. Rows come from precompute, which must have run
            // first.
            ApiClient.xor(((long[][]) this.target)[(int) ((block[index >>> 3] >>> ((index & 7) << 3)) & 255)], result, result);
        }
        // The result overwrites the caller's block in place.
        ApiClient.copy(result, block);
    }

    @Override
    public void reset() {
        // Overwrites the whole state so the next MAC does not carry the previous input.
        ((SkeinEngine) this.target).reset();
    }

    @Override
    public void update(byte input) {
        ((SkeinEngine) this.target).update(input);
    }

    @Override
    public void update(byte[] input, int offset, int length) {
        ((SkeinEngine) this.target).update(input, offset, length);
    }

    @Override
    public void onFailure(ApiCall apiCall, Throwable throwable) {
        int callbackType = this.type;
        // Type 2 resumes the suspended coroutine with the error, which it will see as a thrown
        // exception.
        if (callbackType == 2) {
            Preconditions2.checkNotNull(throwable, "t");
            ((kotlinx.coroutines.CancellableContinuationImpl) this.target).resumeWith(ResultKt.createFailure(throwable));
            return;
        }
        ShareCloudTools.logWarning("BackupNetRepository", "deleteBackupByDeviceId onFailure");
        // The callback is held softly, so once it has been cleared the failure is dropped without
        // notice; otherwise it receives null.
        DeleteResultCallback resultCallback4 = (DeleteResultCallback) ((SoftReference) this.target).get();
        if (resultCallback4 != null) {
            resultCallback4.callBackResult(null);
        }
    }

    @Override
    public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
        ApiResponse apiResponse2;
        int callbackType = this.type;
        if (callbackType != 2) {
            ShareCloudTools.logInfo("BackupNetRepository", "deleteBackupByDeviceId onResponse");
            DeleteResultCallback resultCallback4 = (DeleteResultCallback) ((SoftReference) this.target).get();
            // A cleared callback means the response is only logged.
            if (resultCallback4 == null) {
                ShareCloudTools.logInfo("BackupNetRepository", "deleteBackupByDeviceId onResponse listener is null");
                return;
            }
            BaseResult baseResult = (BaseResult) apiResponse.body;
            ShareCloudTools.logInfo("BackupNetRepository", "deleteBackupByDeviceId data:" + baseResult);
            // With no parsed body, the error body's JSON is parsed as a BaseResult instead. A read
            // failure or empty text leaves it null, and null is what the callback receives then.
            if (baseResult == null) {
                ResponseBody errorBody = apiResponse.errorBody;
                if (errorBody != null) {
                    String errorText;
                    try {
                        errorText = errorBody.string();
                    } catch (IOException e) {
                        LogHelper.logException(e, new StringBuilder("==response errorBody IOException："), "BackupNetRepository");
                        errorText = null;
                    }
                    if (!TextUtils.isEmpty(errorText)) {
                        baseResult = (BaseResult) GsonUtil.GsonToTypeBean(errorText, BaseResult.class);
                    }
                    ShareCloudTools.logInfo("BackupNetRepository", "deleteBackupByDeviceId errorData:" + baseResult);
                }
            }
            resultCallback4.callBackResult(baseResult);
            return;
        }
        kotlin.coroutines.Continuation continuation2 = (kotlinx.coroutines.CancellableContinuationImpl) this.target;
        // Only a successful status with a non-null body resumes normally. Every other case resumes
        // with an HttpException, built from Response.success(null, …) when the status succeeded
        // but the body was null.
        if (apiResponse.rawResponse.isSuccessful()) {
            apiResponse2 = apiResponse;
        } else {
            apiResponse2 = null;
        }
        if (apiResponse2 != null) {
            Object body = apiResponse2.body;
            if (body != null) {
                continuation2.resumeWith(body);
                return;
            }
        }
        continuation2.resumeWith(ResultKt.createFailure(new HttpException(apiResponse.rawResponse.isSuccessful() ? retrofit2.Response.success(null, apiResponse.rawResponse) : retrofit2.Response.error(apiResponse.errorBody, apiResponse.rawResponse))));
    }

    public RectShapeBase createBlurEffect() {
        // Effect flags of 0 skip all checks and return the fallback drawable.
        if (((ImageParserPool) this.target).effectFlags == 0) {
            return new FallbackShadowDrawable((ImageParserPool) this.target);
        }
        // The shape must be set once any effect flag is on.
        RectShape rectShape = (RectShape) ((ImageParserPool) this.target).shape;
        if (rectShape == null) {
            throw new IllegalArgumentException("shape is null");
        }
        // Flag 1: shadow, flag 2: gradient, flag 4: light; at least one must be set with valid colors.
        boolean hasEffect = false;
        if ((((ImageParserPool) this.target).effectFlags & 1) > 0) {
            if (((int[]) ((ImageParserPool) this.target).colors) == null || ((int[]) ((ImageParserPool) this.target).colors).length < 1) {
                throw new IllegalArgumentException("shaow colors not correct");
            }
            hasEffect = true;
        }
        if ((((ImageParserPool) this.target).effectFlags & 2) > 0) {
            if (((int[]) ((ImageParserPool) this.target).colors) == null || ((int[]) ((ImageParserPool) this.target).colors).length < 2) {
                throw new IllegalArgumentException("gradient colors not correct");
            }
            hasEffect = true;
        }
        if ((((ImageParserPool) this.target).effectFlags & 4) > 0) {
            if (((int[]) ((ImageParserPool) this.target).lightColors) == null || ((int[]) ((ImageParserPool) this.target).lightColors).length < 1) {
                throw new IllegalArgumentException("light colors not correct");
            }
            hasEffect = true;
        }
        if (!hasEffect) {
            throw new IllegalArgumentException("effect not correct");
        }
        // Both OvalShape and RoundRectShape are RectShape subclasses, so a plain RectShape fails
        // here.
        if (!(rectShape instanceof RoundRectShape) && !(rectShape instanceof OvalShape)) {
            throw new IllegalArgumentException("support RoundRect or circle only");
        }
        // An oval is accepted only when its width equals its height.
        if ((rectShape instanceof OvalShape) && rectShape.getWidth() != ((RectShape) ((ImageParserPool) this.target).shape).getHeight()) {
            throw new IllegalArgumentException("support circle only");
        }
        RectShape rectShape2 = (RectShape) ((ImageParserPool) this.target).shape;
        if (rectShape2 instanceof OvalShape) {
            CircleShadowDrawable circleShadowDrawable = new CircleShadowDrawable((ImageParserPool) this.target);
            circleShadowDrawable.fillPaint = new Paint();
            circleShadowDrawable.blurFilter = new BlurMaskFilter(50.0f, BlurMaskFilter.Blur.NORMAL);
            circleShadowDrawable.clipPath = new Path();
            int[] lightColors = (int[]) circleShadowDrawable.shape.lightColors;
            int[] channels = new int[4];
            // The fill color is the integer average of each channel over the light colors.
            // Example: opaque black and opaque white give red, green and blue of (0 + 255) / 2 =
            // 127 and alpha 255.
            for (int color : lightColors) {
                channels[0] = channels[0] + Color.red(color);
                channels[1] = channels[1] + Color.green(color);
                channels[2] = channels[2] + Color.blue(color);
                channels[3] = Color.alpha(color) + channels[3];
            }
            channels[0] = channels[0] / lightColors.length;
            channels[1] = channels[1] / lightColors.length;
            channels[2] = channels[2] / lightColors.length;
            channels[3] = channels[3] / lightColors.length;
            circleShadowDrawable.fillPaint.setColor(Color.argb(channels[3], channels[0], channels[1], channels[2]));
            circleShadowDrawable.fillPaint.setMaskFilter(circleShadowDrawable.blurFilter);
            return circleShadowDrawable;
        }
        if (rectShape2 instanceof RoundRectShape) {
            RoundRectShadowDrawable roundRectShadowDrawable = new RoundRectShadowDrawable((ImageParserPool) this.target);
            roundRectShadowDrawable.fillPaint = new Paint();
            BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
            // The round-rect drawable uses a 120 blur for its main filter and 50 for its shadow.
            roundRectShadowDrawable.blurFilter = new BlurMaskFilter(120.0f, blur);
            roundRectShadowDrawable.shadowBlurFilter = new BlurMaskFilter(50.0f, blur);
            roundRectShadowDrawable.clipPath = new Path();
            roundRectShadowDrawable.strokePaint = new Paint();
            roundRectShadowDrawable.highlightPaint = new Paint();
            Resources resource = (Resources) ((ImageParserPool) this.target).resources;
            if (resource != null && resource.getDisplayMetrics() != null) {
                float density = resource.getDisplayMetrics().density;
                // Below density 3.5 the shadow blur shrinks in proportion to density / 4.5, so
                // density 3.0 gives 50 × 3.0 / 4.5 ≈ 33.3.
                if (Float.compare(density, 3.5f) < 0) {
                    roundRectShadowDrawable.shadowBlurFilter = new BlurMaskFilter((density / 4.5f) * 50.0f, blur);
                }
            }
            return roundRectShadowDrawable;
        }
        return new FallbackShadowDrawable((ImageParserPool) this.target);
    }

    /**
     * Property-delegate read backed by the AtomicReference of a type-15 holder; thisRef is ignored
     * and the property must not be null.
     */
    public Object getValue(Object thisRef, PropertyModifiers propertyModifiers) {
        Preconditions2.checkNotNull(propertyModifiers, "property");
        return ((AtomicReference) this.target).get();
    }

    public void notifyPreviewFailed() {
        DecodeHandlerState decodeHandlerState = (DecodeHandlerState) this.target;
        // The running flag is checked while holding the state's own lock, so the check and the
        // message send cannot interleave with other code that holds that lock.
        synchronized (decodeHandlerState.lock) {
            decodeHandlerState = (DecodeHandlerState) this.target;
            if (decodeHandlerState.running) {
                ((Handler) decodeHandlerState.handler).obtainMessage(R.id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    /**
     * Writes go to the same AtomicReference that getValue reads, so other threads see the latest
     * value.
     */
    public void setValue(Object thisRef, PropertyModifiers propertyModifiers, Object value) {
        Preconditions2.checkNotNull(propertyModifiers, "property");
        ((AtomicReference) this.target).set(value);
    }

    @Override
    public ResourceDecoder build(ModelLoaderRegistry modelLoaderRegistry) {
        // The registry is not used; each call builds a new loader from the held Context, with 0 as
        // its second argument.
        return new MediaStoreUriLoader((Context) this.target, 0);
    }

    @Override
    public void onRefreshBottomParams(View view) {
        BaseBlurActivity baseBlurActivity = (CouponCenterActivity) this.target;
        baseBlurActivity.refreshBottomParams(view);
    }

    @Override
    public void onEvent(int event, int result) {
        // Only event 5 with result 7 is acted on; every other pair is ignored.
        if (event == 5 && result == 7) {
            UpgradeCloudStorageActivity.handlePaymentResult((UpgradeCloudStorageActivity) this.target);
        }
    }

    @Override
    public void cancel() {
        ShareCloudTools.logInfo("BackupRecordDetailActivity", "requestPermission permissionGranted...");
        BackupRecordDetailActivity backupRecordDetailActivity = (BackupRecordDetailActivity) this.target;
        // The loaded flag is cleared before the restore starts.
        backupRecordDetailActivity.getViewModel().loaded = false;
        backupRecordDetailActivity.startRestore();
    }

    @Override
    public void onConfirm() {
        ActivityUtils2.reportDialogClick("BackupRecordRestoreActivity", "MobileRestoreRemindDialog", "confirm");
        // Cellular data is allowed for the current backup task before its restore is started, so
        // the task can run on a mobile connection.
        BackupTaskManager.taskQueue.getBackupTask().runInCellularData = true;
        RestoreProgressActivity restoreProgressActivity = (RestoreProgressActivity) this.target;
        restoreProgressActivity.getViewModel().startRestoreTask(((RestoreProgressActivity) this.target).backupId);
    }

    /**
     * Builds a fresh queue whose addresses all start with zero failures and replaces any queue
     * already stored under the tag. An empty urls array makes report return -107 at once.
     */
    public synchronized void initReport(String tag, String[] urls) {
        AnalyticsLogger.i("HianalyticsSDK", "ReportManager:init instance with url");
        NamedTaskQueue namedTaskQueue = new NamedTaskQueue();
        namedTaskQueue.items = new LinkedList();
        namedTaskQueue.name = tag;
        for (String url : urls) {
            LinkedList linkedList = namedTaskQueue.items;
            Holder holder = new Holder();
            holder.text = url;
            holder.number = 0;
            linkedList.add(holder);
        }
        ((ConcurrentHashMap) this.target).put(tag, namedTaskQueue);
    }
}
