package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Choreographer;
import android.widget.CompoundButton;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.gson.Gson;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hm.remoteconfig.RemoteConfigManager;
import com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase_Impl;
import com.hihonor.hm.remoteconfig.entity.ConfigItem;
import com.hihonor.hm.remoteconfig.entity.ConfigResponseBody;
import com.hihonor.hm.remoteconfig.entity.FailureInfo;
import com.hihonor.hm.remoteconfig.gson.FailureInfoDeserializer;
import com.hihonor.hm.remoteconfig.gson.ResponseBodyDeserializer;
import com.hihonor.hm.remoteconfig.track.RemoteConfigTracker;
import com.hihonor.hncloud.drive.databinding.DialogFileConflictBinding;
import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.EmptyList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RemoteConfigFetcher implements Callback, DialogConfirmListener, BitmapImageSource {

    /**
     * Guards the lazy creation of instance, so concurrent first calls to getInstance end up with
     * the same object.
     */
    public static final Object instanceLock = new Object();
    public static RemoteConfigFetcher instance;

    /**
     * The type held here depends on the role: an application Context for the account cache, the
     * config database for queryConfigItems, an ArrayPool for the image methods, the tracker for
     * the OkHttp callbacks, a String for onConfirm, or the StreamEncoderHolder given to its
     * constructor.
     */
    public Object context;
    /**
     * Also role-dependent: the HashMap cleared by clearCache, a file descriptor rewinder, the
     * delete-data activity, the file-conflict dialog binding, a frame callback, or the request key
     * string read in onResponse.
     */
    public Object holder;
    /**
     * Holds the cached HonorAccount, the ordered list of ImageHeaderParser, the Choreographer, a
     * String for onConfirm, or the RemoteConfigManager whose listeners the fetch callbacks notify.
     */
    public Object payload;

    /**
     * Starts every field as a ten-element int array; each role's methods need these replaced with
     * the objects they cast to.
     */
    public RemoteConfigFetcher() {
        this.context = new int[10];
        this.payload = new int[10];
        this.holder = new int[10];
    }

    /**
     * Builds the shared instance on first call, storing context.getApplicationContext() rather
     * than the argument itself; later calls ignore their argument and return the same object.
     */
    public static RemoteConfigFetcher getInstance(Context context) {
        RemoteConfigFetcher remoteConfigFetcher;
        synchronized (instanceLock) {
            if (instance == null) {
                Context applicationContext = context.getApplicationContext();
                // The int constructor leaves the fields null, so only the two set below are
                // filled; payload stays null until an account is cached.
                RemoteConfigFetcher created = new RemoteConfigFetcher(0);
                created.holder = new HashMap();
                created.context = applicationContext;
                instance = created;
            }
            remoteConfigFetcher = instance;
        }
        return remoteConfigFetcher;
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        // Rewinds the descriptor to its start before decoding, so the bitmap can be decoded even
        // after the header parsers below have read from it.
        return NBSBitmapFactoryInstrumentation.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.holder).rewindAndGet().getFileDescriptor(), null, options);
    }

    /**
     * Caches the account only if ToastUtils2.isAccountValid accepts it; otherwise the cache is set
     * to null, so a rejected account also evicts one stored earlier.
     */
    public final void saveAccountToCache(HonorAccount honorAccount) {
        CloudAppUtils.logInfoIfEnabled("HnIDMemCache", "saveHnAccountToCache", true);
        if (ToastUtils2.isAccountValid(honorAccount)) {
            this.payload = honorAccount;
        } else {
            CloudAppUtils.logError("HnIDMemCache", "save honorAccount is null");
            this.payload = null;
        }
    }

    public final void onRelease() {
    }

    @Override
    public final void onConfirm() {
        // holder must be the activity that showed the dialog; its application context builds the
        // password verification intent.
        DeleteCloudDataActivity deleteCloudDataActivity = (DeleteCloudDataActivity) this.holder;
        SafeIntent safeIntent = new SafeIntent(CloudAccountUtils.buildUnifyPasswordVerifyIntent(deleteCloudDataActivity.getApplicationContext()));
        // With the package set, only that app can resolve the intent; if it is absent,
        // startActivityForResult throws ActivityNotFoundException.
        safeIntent.setPackage("com.hihonor.id");
        try {
            deleteCloudDataActivity.startActivityForResult(safeIntent, 1);
        } catch (ActivityNotFoundException e) {
            ShareCloudTools.logError("DeleteCloudDataActivity", "start hnid error: " + e.getMessage());
        }
        // Runs whether or not the launch succeeded; context and payload must both be Strings here.
        FileSupport.reportDialogClick((String) this.context, (String) this.payload, "confirm");
    }

    public final void clearCache() {
        // Locks on the map itself, so the clear is atomic with respect to other blocks
        // synchronized on the same map.
        HashMap sessionCookies = (HashMap) this.holder;
        synchronized (sessionCookies) {
            sessionCookies.clear();
        }
    }

    public final HonorAccount getAccountFromCache() {
        // A cache miss falls back to the accounts stored in the XML file; a hit returns without
        // touching disk.
        if (((HonorAccount) this.payload) == null) {
            CloudAppUtils.logInfoIfEnabled("HnIDMemCache", "initHnAccountMemCache", true);
            Context context = (Context) this.context;
            SDKAccountManager.getInstance(context).getClass();
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "MemCache has no account,parse from file", true);
            // Only the first account read is used; an empty list leaves payload null and the
            // method returns null.
            ArrayList accounts = CommonUtils2.readAccountsFromXml(context);
            if (!accounts.isEmpty()) {
                // Saves through the shared singleton, whose validity check may store null there,
                // then assigns the first account to this instance directly without that check.
                getInstance(context).saveAccountToCache((HonorAccount) accounts.get(0));
            }
            if (accounts.size() > 0) {
                this.payload = (HonorAccount) accounts.get(0);
            } else {
                CloudAppUtils.logInfoIfEnabled("HnIDMemCache", "file has no account", true);
            }
        }
        return (HonorAccount) this.payload;
    }

    public final ArrayList queryConfigItems() throws IOException {
        ArrayList<ConfigItem> arrayList;
        // Zero bind arguments; the query object comes from Room's pool and must be released, which
        // the finally block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM RemoteConfigs", 0);
        RemoteConfigDatabase_Impl remoteConfigDatabase_Impl = (RemoteConfigDatabase_Impl) this.context;
        // Room's guard against running this blocking query inside a suspending transaction.
        remoteConfigDatabase_Impl.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(remoteConfigDatabase_Impl, acquire, false, null);
        try {
            // Column indexes are looked up once; a missing column throws IllegalArgumentException
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "configKey");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "configValue");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "groupName");
            // Sized to the row count; an empty table yields an empty list, not null.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                ConfigItem configItem = new ConfigItem();
                // SQL NULL in any column becomes a null field on the item rather than an empty
                // string.
                configItem.setKey(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                configItem.setValue(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                configItem.setGroupName(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                arrayList.add(configItem);
            }
        } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    public final boolean isCheckboxChecked(boolean z) {
        DialogFileConflictBinding dialogFileConflictBinding;
        CompoundButton compoundButton;
        // True only when z is false, the binding and its checkbox exist and the box is ticked; for
        // example, z = true returns false whatever the box shows.
        return !z && (dialogFileConflictBinding = (DialogFileConflictBinding) this.holder) != null && (compoundButton = dialogFileConflictBinding.checkBox) != null && compoundButton.isChecked();
    }

    @Override
    public final int getOrientation() throws IOException {
        // payload is the ordered parser list, holder the descriptor rewinder and context the byte
        // pool shared by the buffered streams.
        List list = (List) this.payload;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.holder;
        ArrayPool imageParserPool = (ArrayPool) this.context;
        int size = list.size();
        // Asks each parser in turn and returns the first orientation other than -1; an empty list,
        // or no parser knowing the orientation, gives -1.
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageTypeParser = (ImageHeaderParser) list.get(i);
            RecyclableBufferedInputStream stream = null;
            int orientation;
            try {
                // A fresh buffered stream over the rewound descriptor gives each parser the file
                // from its first byte.
                stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), imageParserPool);
                orientation = imageTypeParser.getOrientation(stream, imageParserPool);
            } catch (Throwable th) {
                // Releases the stream and calls rewinder.rewindAndGet() on both paths before the next parser
                // or the rethrow.
                if (stream != null) {
                    stream.release();
                }
                rewinder.rewindAndGet();
                throw th;
            }
            // Releasing the stream returns its buffer to the pool, and rewinding leaves the
            // descriptor at the start for the next parser or for decodeBitmap.
            stream.release();
            rewinder.rewindAndGet();
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        List list = (List) this.payload;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.holder;
        ArrayPool imageParserPool = (ArrayPool) this.context;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageTypeParser = (ImageHeaderParser) list.get(i);
            RecyclableBufferedInputStream stream = null;
            ImageHeaderParser.ImageType type;
            try {
                stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), imageParserPool);
                type = imageTypeParser.getType(stream);
            } catch (Throwable th) {
                if (stream != null) {
                    stream.release();
                }
                rewinder.rewindAndGet();
                throw th;
            }
            stream.release();
            rewinder.rewindAndGet();
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Sets up the frame-callback role: context keeps the encoder holder, payload the Choreographer
     * of the calling thread, which must have a Looper, and holder a callback that ignores the
     * frame time.
     */
    public RemoteConfigFetcher(StreamEncoderHolder streamEncoderHolder) {
        this.context = streamEncoderHolder;
        this.payload = Choreographer.getInstance();
        this.holder = (Choreographer.FrameCallback) frameTimeNanos -> { };
    }

    // Leaves all fields unset.
    public RemoteConfigFetcher(int i) {
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        Checks.checkParameterNotNull(call, "call");
        Checks.checkParameterNotNull(e, "e");
        // -1 for both the HTTP and service codes marks a failure with no server reply; the
        // IOException travels inside the FailureInfo.
        FailureInfo failureInfo = new FailureInfo(-1, -1, "IO Exception, see Exception for details", e);
        RemoteConfigTracker remoteConfigTracker = (RemoteConfigTracker) this.context;
        int httpCode = failureInfo.getHttpCode();
        ConcurrentHashMap concurrentHashMap = remoteConfigTracker.attributes;
        // For a failure built here this always records "-1", replacing any HTTP code that
        // onResponse stored earlier.
        concurrentHashMap.put("fetch_config_net_status_code", String.valueOf(httpCode));
        StringBuilder sb = new StringBuilder("IO Exception: ");
        Exception exception = failureInfo.getException();
        // The stored message is "IO Exception: " followed by the full stack trace.
        remoteConfigTracker.setFetchConfigErrorMessage(sb.append(exception != null ? CommonUtils4.stackTraceToString(exception) : null).toString());
        HiAnalyticsInstance analyticsInstance = remoteConfigTracker.dataStore.analyticsInstance;
        if (analyticsInstance != null) {
            // Skipped when no analytics instance is configured; the tracker's attributes are
            // converted to a plain string map for the event.
            analyticsInstance.onEvent(0, "885605010001", AnalyticsHelper.toStringMap(concurrentHashMap));
        }
        // The manager's configHolder is its failure listener; with none set, the failure is only
        // tracked.
        SingleArgFunction failureCallback = ((RemoteConfigManager) this.payload).configHolder;
        if (failureCallback != null) {
            failureCallback.invoke(failureInfo);
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(final Call call, final Response response) throws IOException {
        // payload supplies the manager's store, application context and preferences name; context
        // is the tracker that gathers one analytics event per request.
        final RemoteConfigManager remoteConfigManager = (RemoteConfigManager) this.payload;
        final ButtonListener buttonListener = remoteConfigManager.configStore;
        final Context context = remoteConfigManager.application;
        final String sharedPrefsName = remoteConfigManager.sharedPrefsName;
        Checks.checkParameterNotNull(call, "call");
        Checks.checkParameterNotNull(response, "response");
        // Taken when the reply arrives, recorded as end_req_time and, on success, saved as the
        // last request time.
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        final RemoteConfigTracker remoteConfigTracker = (RemoteConfigTracker) this.context;
        // Stays true unless the listeners are to be told of a usable result.
        boolean failed = true;
        Checks.checkParameterNotNull(timeStamp, "timeStamp");
        remoteConfigTracker.attributes.put("end_req_time", timeStamp);
        final int code = response.code();
        remoteConfigTracker.attributes.put("fetch_config_net_status_code", String.valueOf(code));
        response.headers().toString();
        ResponseBody body = response.body();
        // string() reads the whole body into memory; a missing body is treated as an empty JSON
        // object, so the 401 branch still makes a parse attempt.
        String bodyText = body != null ? body.string() : null;
        if (bodyText == null) {
            bodyText = "{}";
        }
        List list = EmptyList.INSTANCE;
        int cacheVersion;
        // Each branch sets list and cacheVersion and decides whether the success listener runs;
        // failure listeners are called inside the branches.
        switch (code) {
            case 200: {
                Gson gson = new Gson().newBuilder().registerTypeAdapter(ConfigResponseBody.class, new ResponseBodyDeserializer()).create();
                ConfigResponseBody configResponseBody = null;
                try {
                    configResponseBody = gson.fromJson(bodyText, ConfigResponseBody.class);
                } catch (Exception e) {
                    // an unparsable body is reported as a failure below
                }
                // A null result means the body could not be turned into a ConfigResponseBody;
                // onFailure reports it with its own analytics event, and this method returns
                // before the success path.
                if (configResponseBody == null) {
                    onFailure(call, new IOException("Failed to parse response body: ".concat(bodyText)));
                    return;
                }
                remoteConfigTracker.attributes.put("fetch_config_service_code", String.valueOf(configResponseBody.getStatusCode()));
                remoteConfigTracker.setFetchConfigErrorMessage(configResponseBody.getStatusMessage());
                // A non-zero service code is a server-side rejection: the failure listener gets
                // both codes, and the stored configs stay as they were.
                if (configResponseBody.getStatusCode() != 0) {
                    SingleArgFunction failureCallback = remoteConfigManager.configHolder;
                    if (failureCallback != null) {
                        failureCallback.invoke(new FailureInfo(code, configResponseBody.getStatusCode(), configResponseBody.getStatusMessage(), null));
                    }
                    cacheVersion = -1;
                } else {
                    list = configResponseBody.getConfigItems();
                    cacheVersion = configResponseBody.getConfigVersion();
                    try {
                        // When holder's request key differs from the one the cache was built for,
                        // the table is emptied first, so the new items replace the old ones
                        // instead of merging with them.
                        if (!Checks.areEqual((String) this.holder, remoteConfigManager.cachedRequestKey)) {
                            buttonListener.clearAll();
                        }
                        buttonListener.insertAll(list);
                        int configVersion = configResponseBody.getConfigVersion();
                        try {
                            // apply writes asynchronously; errors here are swallowed, so the
                            // database update still counts.
                            context.getSharedPreferences(sharedPrefsName, 0).edit().putInt("cacheVersion", configVersion).apply();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } catch (SQLiteException e) {
                        // A database error is only logged; the fetch is still reported as a
                        // success with the parsed items.
                        Checks.logError("Failed to update DB: " + e);
                    }
                    failed = false;
                }
                break;
            }
            case 401: {
                // A 401 body is parsed as a FailureInfo; a parse error and a null result both fall
                // back to a generic one with service code -1.
                Gson gson = new Gson().newBuilder().registerTypeAdapter(FailureInfo.class, new FailureInfoDeserializer()).create();
                FailureInfo failureInfo;
                try {
                    failureInfo = gson.fromJson(bodyText, FailureInfo.class);
                } catch (Exception e) {
                    failureInfo = new FailureInfo(401, -1, "Auth invalid and failed to parse body, see body for details", null);
                }
                if (failureInfo == null) {
                    failureInfo = new FailureInfo(401, -1, "Auth invalid and failed to parse body, see body for details", null);
                }
                cacheVersion = -1;
                // The HTTP code is forced to 401 whatever the body held.
                failureInfo.setHttpCode(401);
                remoteConfigTracker.attributes.put("fetch_config_service_code", String.valueOf(failureInfo.getServiceCode()));
                remoteConfigTracker.setFetchConfigErrorMessage(failureInfo.getMessage());
                SingleArgFunction failureCallback = remoteConfigManager.configHolder;
                // With a failure listener the result stays a failure; with none, the request
                // counts as a success and the success listener receives the empty list and version
                // -1.
                if (failureCallback != null) {
                    failureCallback.invoke(failureInfo);
                } else {
                    failed = false;
                }
                break;
            }
            // Serves the locally stored configs and the last saved cacheVersion, or -1 when there
            // is none or it cannot be read, and counts as a success, so the listener gets cached
            // data and the request timestamp is updated.
            case 100429: {
                remoteConfigTracker.attributes.put("fetch_config_net_status_code", String.valueOf(code));
                remoteConfigTracker.setFetchConfigErrorMessage(bodyText);
                list = remoteConfigManager.getAllConfigs();
                try {
                    cacheVersion = context.getSharedPreferences(sharedPrefsName, 0).getInt("cacheVersion", -1);
                } catch (Exception e) {
                    e.getMessage();
                    cacheVersion = -1;
                }
                failed = false;
                break;
            }
            // Any other code goes to the failure listener with the code repeated as both HTTP and
            // service code and the raw body as the message; for example, a 503 with body "busy"
            // gives FailureInfo(503, 503, "busy").
            default: {
                remoteConfigTracker.attributes.put("fetch_config_net_status_code", String.valueOf(code));
                remoteConfigTracker.setFetchConfigErrorMessage(bodyText);
                SingleArgFunction failureCallback = remoteConfigManager.configHolder;
                if (failureCallback != null) {
                    failureCallback.invoke(new FailureInfo(code, code, bodyText, null));
                }
                cacheVersion = -1;
                break;
            }
        }
        // Reached by every branch that did not return early; the body text has already been read.
        response.close();
        HiAnalyticsInstance analyticsInstance = remoteConfigTracker.dataStore.analyticsInstance;
        if (analyticsInstance != null) {
            // One analytics event per response, carrying the status codes, message and end time
            // gathered above.
            analyticsInstance.onEvent(0, "885605010001", AnalyticsHelper.toStringMap(remoteConfigTracker.attributes));
        }
        // Worked case: a 200 reply with service code 0, version 7 and three items stores them,
        // writes cacheVersion 7, saves the timestamp and calls the success listener with the three
        // items and 7.
        if (!failed) {
            new SharedPrefsHelper(context, sharedPrefsName).putString("last-request-timestamp", timeStamp);
            TwoArgFunction onSuccessListener = remoteConfigManager.onSuccessListener;
            if (onSuccessListener != null) {
                onSuccessListener.invoke(list, cacheVersion);
            }
        }
    }

    // A descriptor-backed source has no buffer to stop growing.
    @Override
    public final void close() {
    }
}
