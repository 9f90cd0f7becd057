/*
 * Groups unrelated helpers behind one class that implements many callback and converter
 * interfaces, and kind picks the behavior where a method branches. Static code decrypts a login
 * state from secure settings, turns lifecycle strings into resume and pause usage reports, and
 * opens a file through a resolver activity. Objects are written into Bundles and read back by
 * reflection. The codec stores nested objects and lists as child Bundles tagged under
 * "_val_type_", so encodeValue and decodeField must keep the same keys and tag values.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.Key;
import com.hihonor.hmf.services.internal.GenericTypeUtils;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.bean.ConfigDBBean;
import com.hihonor.hncloud.drive.manager.CloudDriveManager;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SharedHelper
        implements BodyConverter, Converter, Decoder, ApiResponseCallback, CancelListener, LogReporter, DataRewinder,
        ConfigSink, LifeCycleDataHandler {
    /**
     * Preset instances built in the static block. CLOSE_RESPONSE has kind 1, so its convert closes
     * the body, and PARSE_INT has kind 3, so its convert parses the body as an Integer.
     */
    public static final SharedHelper CLOSE_RESPONSE;
    public static final SharedHelper PARSE_INT;
    public static final SharedHelper TYPE_FOUR;
    public static final SharedHelper TYPE_FIVE;
    /**
     * Lazily built kind-0 instance. It is volatile so that the double-checked lock in getInstance
     * hands other threads a fully constructed object.
     */
    public static volatile SharedHelper instance;
    /**
     * Chooses the branch in convert and build, and a value not matched there takes that method's
     * default branch.
     */
    public final int kind;

    static {
        SharedHelper sharedHelper = new SharedHelper(1);
        CLOSE_RESPONSE = sharedHelper;
        SharedHelper sharedHelper2 = new SharedHelper(3);
        PARSE_INT = sharedHelper2;
        SharedHelper sharedHelper3 = new SharedHelper(4);
        TYPE_FOUR = sharedHelper3;
        SharedHelper sharedHelper4 = new SharedHelper(5);
        TYPE_FIVE = sharedHelper4;
    }

    public SharedHelper(int kind) {
        this.kind = kind;
    }

    public static SharedHelper getInstance() {
        if (instance == null) {
            synchronized (SharedHelper.class) {
                if (instance == null) {
                    instance = new SharedHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the login state string from secure settings and passes it, with the app signature's
     * SHA-256 digest and that digest's first 12 bytes, to MultiTypeHelper.decryptAesGcm. It
     * returns a LogHelper whose enabled holds the login flag and whose minLevel holds the login
     * type. It returns null when the context, the setting or the digest is missing. On any later
     * exception it returns whatever entity has been built so far, which may be null.
     */
    public static LogHelper getLoginStatus(Context context) {
        LogUtil2.logInfoIfEnabled("LoginStateManagerUtil", "entry getLoginStatus", true);
        LogHelper loginStateEntity = null;
        if (context == null) {
            LogUtil2.logInfoIfEnabled("LoginStateManagerUtil", "getLoginStatus context is null", true);
            return null;
        }
        String loginStatus =
                Settings.Secure.getString(context.getContentResolver(), "account_login_state");
        if (TextUtils.isEmpty(loginStatus)) {
            LogUtil2.logInfoIfEnabled("LoginStateManagerUtil", "loginStatus is null", true);
            return null;
        } else {
            try {
                byte[] sha256Signature = CryptoUtils.getSignatureSha256(context);
                if (sha256Signature == null) {
                    LogUtil2.logInfoIfEnabled("LoginStateManagerUtil", "sha256Signature is null", true);
                    return null;
                }
                byte[] ivSpec = Arrays.copyOfRange(sha256Signature, 0, 12);
                if (MultiTypeHelper.instance == null) {
                    MultiTypeHelper.instance = new MultiTypeHelper(18);
                }
                loginStatus = MultiTypeHelper.decryptAesGcm(loginStatus, sha256Signature, ivSpec);
                LogUtil2.logInfoIfEnabled(
                        "LoginStateManagerUtil",
                        "loginStatus : ".concat(loginStatus),
                        true);
                // decrypted format: "<true|false>&<type>"
                String[] datas = loginStatus.split("&");
                // For example, "true&2" gives enabled true and minLevel 2, and "true" alone gives
                // minLevel -1. A non-numeric type throws before the entity exists, so the catch
                // below returns null.
                String loginStatus2 = TextUtils.isEmpty(datas[0]) ? "" : datas[0].trim();
                int loginType =
                        datas.length > 1 ? Integer.parseInt(datas[1].trim()) : -1;
                loginStateEntity = new LogHelper();
                loginStateEntity.minLevel = loginType;
                // Any first part other than "true" or "false" still returns the entity, without
                // setting enabled here.
                if (TextUtils.equals("false", loginStatus2)) {
                    loginStateEntity.enabled = false;
                    return loginStateEntity;
                } else if (TextUtils.equals("true", loginStatus2)) {
                    loginStateEntity.enabled = true;
                    return loginStateEntity;
                } else {
                    return loginStateEntity;
                }
            } catch (Throwable e) {
                LogUtil2.logError(
                        "LoginStateManagerUtil",
                        "loginStatus Exception : ".concat(e.getClass().getSimpleName()));
                return loginStateEntity;
            }
        }
    }

    /**
     * Parses one "pageEvent,duration,startDelay" task and reports a resume event covering the
     * duration and a pause event shifted by the delay. A task with other than three parts, or with
     * any empty part, is ignored. The delay is given in seconds and turned into milliseconds, and
     * the duration goes through AppInfoUtil.parseDuration and must come out positive.
     */
    public static void dealBisdkTasks(String taskString, String traceId) {
        String[] tasks = taskString.split(",");
        if (tasks.length == 3) {
            String pageEvent = tasks[0];
            String duration = tasks[1];
            String startDelay = tasks[2];
            if (!TextUtils.isEmpty(pageEvent)
                    && !TextUtils.isEmpty(duration)
                    && !TextUtils.isEmpty(startDelay)) {
                long durationValue = AppInfoUtil.parseDuration(duration);
                boolean isDelayEmpty = TextUtils.isEmpty(startDelay);
                long delayValue = -1;
                if (!isDelayEmpty) {
                    try {
                        // For example, "5" gives 5000. A non-number leaves -1, which fails the
                        // check below, so neither event is reported.
                        delayValue = Long.parseLong(startDelay) * 1000;
                    } catch (NumberFormatException e) {
                        AnalyticsLogger.warn("V1LifeCycleAdapter", "failed to bisdk convertDuration.");
                    }
                }
                if (durationValue > 0 && delayValue >= 0) {
                    PageEventInfo resumeEvent = new PageEventInfo(18);
                    Context resumeContext = CommonUtils4.context;
                    // The resume report starts at offset 0 and is made only when the shared
                    // context is set; otherwise a warning is logged.
                    if (TextUtils.isEmpty(pageEvent) || durationValue <= 0 || 0L < 0L || resumeContext == null) {
                        AnalyticsLogger.warn("HiAnalyticsV1Server",
                                "dealBisdkResumeTask illegalPageEvent=" + resumeEvent + ",tag=" + traceId);
                    } else {
                        FileSupport.reportUsageEvent(pageEvent, 0L, "$AppOnResume", "OnResume", durationValue, traceId);
                    }
                    // The pause report ends at duration plus delay, so a durationValue of 60000
                    // with a delayValue of 5000 gives a start of 5000 and an end of 65000.
                    long endValue = durationValue + delayValue;
                    PageEventInfo pauseEvent = new PageEventInfo(18);
                    Context pauseContext = CommonUtils4.context;
                    if (TextUtils.isEmpty(pageEvent) || endValue <= 0 || delayValue < 0 || pauseContext == null) {
                        AnalyticsLogger.warn("HiAnalyticsV1Server",
                                "dealBisdkPauseTask illegalPageEvent=" + pauseEvent + ",tag=" + traceId);
                    } else {
                        FileSupport.reportUsageEvent(pageEvent, delayValue, "$AppOnPause", "OnPause", endValue, traceId);
                    }
                }
            }
        }
    }

    /**
     * Walks the object's class and then each superclass up to Object, writing every declared field
     * through encodeField. A field whose value can't be read is logged and skipped, so the other
     * fields are still written. A superclass field with the same name as a subclass field is
     * written later and replaces the subclass value in the same bundle, which is returned.
     */
    public static Bundle encodeFields(Bundle bundle, Object object) {
        Class<?> cls = object.getClass();
        while (cls != null && cls != Object.class) {
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                try {
                    encodeField(object, field, bundle);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    Log.e(
                            "MessageCodec",
                            "encode, get value of the field exception, field name: " + field.getName(),
                            e);
                }
            }
            cls = cls.getSuperclass();
        }
        return bundle;
    }

    /**
     * Builds a content Uri under the authority "<package>.provider". FileProvider.getUriForFile
     * throws IllegalArgumentException when the file lies outside that provider's configured paths.
     */
    public static Uri getFileUri(Context context, String filePath) {
        Preconditions2.checkParameterNotNull(filePath, "filePath");
        File file = new File(filePath);
        Uri fileUri = FileProvider.getUriForFile(
                context, context.getPackageName() + ".provider", file);
        Preconditions2.checkNotNull(fileUri);
        return fileUri;
    }

    /**
     * Sends a VIEW intent for the file to a fixed resolver activity and passes the file name and
     * path under two key spellings each. It grants that activity's package access to the Uri,
     * launches it, and then calls requestFileOpenKeepAlive on the drive manager.
     */
    public static void openFile(Context context, Uri fileUri, String mimeType, String fileName,
            String filePath) {
        Preconditions2.checkParameterNotNull(fileUri, "fileUri");
        Preconditions2.checkParameterNotNull(mimeType, "mimeType");
        Preconditions2.checkParameterNotNull(fileName, "fileName");
        Preconditions2.checkParameterNotNull(filePath, "filePath");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(fileUri, mimeType);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(1);
        ComponentName componentName = new ComponentName(
                "com.hihonor.android.internal.app",
                "com.hihonor.android.internal.app.HwResolverActivity");
        intent.setComponent(componentName);
        intent.addFlags(50331648);
        intent.addFlags(3);
        intent.putExtra("isNeedClearPreferredActivityAsUser", true);
        intent.putExtra("File_Name", fileName);
        intent.putExtra("FILE_NAME", fileName);
        intent.putExtra("File_Path", filePath);
        intent.putExtra("FILE_PATH", filePath);
        // The grant comes before launch so the target package can open the content Uri.
        context.grantUriPermission(componentName.getPackageName(), fileUri, 3);
        ActivityLauncher.launch(context, intent);
        DriveConfigConverter.logWarn("FileOpenHelper", "startResolverActivity: requestFileOpenKeepAlive");
        CloudDriveManager cloudDrive = CloudDriveManager.INSTANCE;
        cloudDrive.requestFileOpenKeepAlive();
    }

    /**
     * Transient fields are skipped. Access is forced on for the read and set back to its earlier
     * state afterwards.
     */
    public static void encodeField(Object object, Field field, Bundle bundle)
            throws IllegalAccessException {
        if (!Modifier.isTransient(field.getModifiers())) {
            boolean accessOk = field.isAccessible();
            field.setAccessible(true);
            encodeValue(field.getName(), field.get(object), bundle);
            field.setAccessible(accessOk);
        }
    }

    /**
     * update value to Bundle
     */
    public static void encodeValue(String fieldName, Object value, Bundle bundle) {
        // A null value writes no key, so decodeField later leaves that field unchanged.
        if (value == null) {
            return;
        }
        // Order matters: String and the boxed types also match CharSequence or Serializable, so
        // they are tested first to get their typed put calls.
        if (value instanceof String) {
            bundle.putString(fieldName, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(fieldName, ((Integer) value).intValue());
        } else if (value instanceof Short) {
            bundle.putShort(fieldName, ((Short) value).shortValue());
        } else if (value instanceof Long) {
            bundle.putLong(fieldName, ((Long) value).longValue());
        } else if (value instanceof Float) {
            bundle.putFloat(fieldName, ((Float) value).floatValue());
        } else if (value instanceof Double) {
            bundle.putDouble(fieldName, ((Double) value).doubleValue());
        } else if (value instanceof Boolean) {
            bundle.putBoolean(fieldName, ((Boolean) value).booleanValue());
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(fieldName, (CharSequence) value);
        } else if (value instanceof IBinder) {
            bundle.putBinder(fieldName, (IBinder) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(fieldName, (Parcelable) value);
        } else if (value instanceof byte[]) {
            bundle.putByteArray(fieldName, (byte[]) value);
        } else if (value instanceof List) {
            // lists go into a nested bundle holding the size and the indexed items
            List<?> list = (List) value;
            // The child bundle carries tag 1, so decodeField sends it to decodeList, which reads
            // the size and the indexed items back.
            Bundle listBundle = BundleUtils.createIntBundle(1, "_val_type_");
            listBundle.putInt("_list_size_", list.size());
            for (int i = 0; i < list.size(); i++) {
                // Items are encoded recursively. A null item writes no key and decodes back as
                // null. An item that is itself a List becomes a tag-1 bundle, which decodeList
                // rejects.
                encodeValue(TextJoiner.withPrefix(i, "_list_item_"), list.get(i), listBundle);
            }
            bundle.putBundle(fieldName, listBundle);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(fieldName, (Serializable) value);
        } else if (value.getClass() != Object.class) {
            Bundle objectBundle = new Bundle();
            encodeFields(objectBundle, value);
            objectBundle.putInt("_val_type_", 0);
            bundle.putBundle(fieldName, objectBundle);
        }
    }

    /**
     * Forwards the string to ConfigManager.sendEvents with the fixed arguments 0 and 2.
     */
    @Override
    public void reportLog(String str) {
        ConfigManager.getInstance().sendEvents(0, 2, str);
    }

    @Override
    public void onSetup(Key key, Object detachAndGetAttributes) {
    }

    /**
     * Kind 1 closes the body and returns Unit. Every other kind reads the whole body as text and
     * passes it to Integer.valueOf, so a non-numeric body throws NumberFormatException. A checked
     * IOException from reading is rethrown unchanged through sneakyThrow.
     */
    @Override
    public Object convert(Object obj) {
        try {
            switch (kind) {
                case 1: {
                    ((ResponseBody) obj).close();
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    return Integer.valueOf(((ResponseBody) obj).string());
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Splits on ";" and passes each segment to dealBisdkTasks with the same trace id, so
     * "a,10,0;b,20,5" gives two tasks. An empty or null input does nothing.
     */
    @Override
    public void handleSegments(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            for (String str3 : str.split(";")) {
                dealBisdkTasks(str3, str2);
            }
        }
    }

    /**
     * Returns obj unchanged when either argument is null; otherwise it fills obj using its runtime
     * class as the type.
     */
    public Object decodeBundle(Bundle bundle, Object obj) {
        return (bundle == null || obj == null) ? obj : decodeFields(bundle, obj, obj.getClass());
    }

    /**
     * Fills the object's fields from the bundle, walking from its class up to Object. After each
     * class the type is resolved again against that class's generic superclass, so type variables
     * in superclass fields resolve to the arguments the subclass supplied. Fields that can't be
     * set are logged and skipped, and the same object is returned.
     */
    public Object decodeFields(Bundle bundle, Object object, Type type) {
        if (bundle == null || object == null) {
            return object;
        }
        Class<?> objClz = object.getClass();
        Type iteratorType = type;
        for (Class<?> cls = objClz; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                try {
                    decodeField(iteratorType, object, field, bundle);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    Log.e(
                            "MessageCodec",
                            "decode, set value of the field exception, field name:" + field.getName(),
                            e);
                }
            }
            Type genericSuperClz = cls.getGenericSuperclass();
            iteratorType = GenericTypeUtils.resolveTypeVariable(iteratorType, cls, genericSuperClz);
        }
        return object;
    }

    /**
     * A null bean is ignored, which keeps the list already cached.
     */
    @Override
    public void cacheConfig(ConfigDBBean configDBBean) {
        if (configDBBean != null) {
            ((ConfigItemCache) ConfigItemCache.lazyInstance.getValue()).configItemList =
                    configDBBean.getConfigItemList();
        }
    }

    /**
     * Delegates to Lottie's PathParser and rethrows its IOException unchecked.
     */
    @Override
    public Object parse(com.airbnb.lottie.parser.moshi.JsonReader reader, float f) {
        try {
            return com.airbnb.lottie.parser.PathParser.INSTANCE.parse(reader, f);
        } catch (java.io.IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Kind 5 returns the shared stream factory and kind 7 a delegating factory. Kind 16 returns a
     * descriptor loader from Uri to AssetFileDescriptor. Any other kind returns a loader from
     * UrlCacheKey to InputStream, built with second argument 1.
     */
    @Override
    public ResourceDecoder build(ModelLoaderRegistry modelLoaderRegistry) {
        switch (kind) {
            case 5: {
                return StreamLoaderFactory.INSTANCE;
            }
            case 7: {
                return new DelegatingLoaderFactory(new SpaceNetRepository(7), 0);
            }
            case 16: {
                return new FileDescriptorLoader(modelLoaderRegistry.getModelLoader(Uri.class, AssetFileDescriptor.class), 0);
            }
            default: {
                return new FileDescriptorLoader(modelLoaderRegistry.getModelLoader(UrlCacheKey.class, InputStream.class), 1);
            }
        }
    }

    /**
     * Transient fields are skipped, as in encodeField. A Bundle value is decoded by its
     * "_val_type_" tag against the field's generic type resolved from outerClz. An untagged bundle
     * (-1), or any bundle for a field declared in DeviceUtils, is assigned as the raw Bundle. A
     * null value, from a missing key or a failed nested decode, leaves the field as it was.
     */
    public void decodeField(Type outerClz, Object object, Field field, Bundle bundle)
            throws IllegalAccessException {
        if (!Modifier.isTransient(field.getModifiers())) {
            String fieldName = field.getName();
            Object value = bundle.get(fieldName);
            // "_val_type_" marks nested bundles: 1 is a list, 0 an object
            if (value instanceof Bundle && field.getDeclaringClass() != DeviceUtils.class) {
                try {
                    Bundle bundleVal = (Bundle) value;
                    int typeVal = bundleVal.getInt("_val_type_", -1);
                    if (typeVal == 1) {
                        Type type = GenericTypeUtils.resolveTypeVariable(
                                outerClz, field.getDeclaringClass(), field.getGenericType());
                        value = decodeList(type, bundleVal);
                    } else if (typeVal == 0) {
                        Type type = GenericTypeUtils.resolveTypeVariable(
                                outerClz, field.getDeclaringClass(), field.getGenericType());
                        Class<?> clz = GenericTypeUtils.getRawClass(type);
                        // The raw class needs an accessible no-argument constructor. Without one,
                        // newInstance throws, the error is logged and the field keeps its value.
                        Object obj = clz.newInstance();
                        value = decodeFields(bundleVal, obj, type);
                    }
                } catch (Exception e) {
                    Log.e("MessageCodec", "decode, read value of the field exception, field name: " + fieldName, e);
                    value = null;
                }
            }
            if (value != null) {
                boolean accessOk = field.isAccessible();
                field.setAccessible(true);
                field.set(object, value);
                field.setAccessible(accessOk);
            }
        }
    }

    /**
     * Rebuilds a list of "_list_size_" entries from the keys "_list_item_0" upward, and a missing
     * size gives an empty list. Strings and Serializable items are added as stored. Object bundles
     * become new instances of the list's first type argument, which must be a concrete Class.
     * Nested lists and unknown tags throw InstantiationException, which decodeField catches. Items
     * of any other type are dropped, so the result can be shorter than the stored size.
     */
    public ArrayList decodeList(Type type, Bundle bundle) throws IllegalAccessException, InstantiationException {
        int listSize = bundle.getInt("_list_size_");
        ArrayList res = new ArrayList(listSize);
        for (int i = 0; i < listSize; i++) {
            Object item = bundle.get("_list_item_" + i);
            if (item == null) {
                res.add(null);
            } else if (item.getClass().isPrimitive()
                    || (item instanceof String)
                    || (item instanceof Serializable)) {
                res.add(item);
            } else if (item instanceof Bundle) {
                Bundle bundleVal = (Bundle) item;
                int typeVal = bundleVal.getInt("_val_type_", -1);
                if (typeVal == 1) {
                    throw new InstantiationException("Nested List can not be supported");
                } else if (typeVal != 0) {
                    throw new InstantiationException("Unknown type can not be supported");
                }
                // A raw List field has no ParameterizedType, so this cast throws, and decodeField
                // logs the error and leaves the field unchanged.
                Type typeParam = ((ParameterizedType) type).getActualTypeArguments()[0];
                Object obj = ((Class) typeParam).newInstance();
                Object value = decodeBundle(bundleVal, obj);
                res.add(value);
            }
        }
        return res;
    }

    @Override
    public void onCancel() {
    }

    /**
     * A failed call records status false in the app cache.
     */
    @Override
    public void onFailure(ApiCall apiCall, Throwable th) {
        AppCacheUtil.setStatus(CommonUtils4.context, false);
    }

    /**
     * Status is true only when a body exists and its code is 0, so a null body records false.
     */
    @Override
    public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
        BaseResult body = (BaseResp) apiResponse.body;
        AppCacheUtil.setStatus(
                CommonUtils4.context, body != null && body.getCode() == 0);
    }

    /**
     * Expects JSON such as {"termination":[{"b":["evt,60,5"]}]} and runs each string in every "b"
     * array through dealBisdkTasks, with str2 as the trace id. Entries without "b" are skipped.
     * Malformed JSON or a missing "termination" key throws JSONException, which is logged and
     * stops all further processing.
     */
    @Override
    public void parseTermination(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray jSONArray = new JSONObject(str).getJSONArray("termination");
                if (jSONArray != null) {
                    for (int i = 0; jSONArray.length() > 0 && i < jSONArray.length();
                            i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        if (jSONObject != null && jSONObject.has("b")) {
                            JSONArray jSONArray2 = jSONObject.getJSONArray("b");
                            if (jSONArray2 != null && jSONArray2.length() > 0) {
                                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                                    dealBisdkTasks(jSONArray2.getString(i2), str2);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                AnalyticsLogger.error("V1LifeCycleAdapter", "Exception occurred in parsing file data.");
            }
        }
    }

    @Override
    public File resolveFile(Key key) {
        return null;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
