/*
 * Serves recommendation data to other apps through ContentProvider.call and lets them change a
 * recommendation table through update. call handles only the queryRecommendInfo method. It returns
 * null in a privacy space or when no recommend config can be loaded, and otherwise a Bundle that
 * is filled only when the device model matches a model rule. Each filled query rotates
 * recommendInfoCache, so the current map becomes the old one. needUpdate is then derived from
 * comparing entries and states in the two maps. update writes to the table through the shared
 * database helper under its lock and then notifies observers of the URI. getType, insert, delete
 * and query only return null or 0.
 */
package com.hihonor.hncloud.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.recommend.helper.ConfigManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppLogger;
import unnamed.LogUtil2;
import unnamed.RecommendInfo;
import unnamed.RecommendInfoBackUp;
import unnamed.RecommendConfig;
import unnamed.RecommendConfigCache;
import unnamed.RecommendInfoDbHelper;
import unnamed.SpUtils;

@NBSInstrumented
public class RecommendProvider extends ContentProvider {

    private static final String TAG = "RecommendProvider";

    private static final String AUTHORITY = "com.hihonor.hncloud.recommendprovider";

    /**
     * Used both as the call method name and as the URI path matched by update.
     */
    private static final String METHOD_QUERY_RECOMMEND_INFO = "queryRecommendInfo";

    /**
     * These Bundle keys are the contract with callers, who must read the same strings.
     */
    private static final String TAG_BUNDLE_RECOMMEND_DESCRIPTION = "recommendDescription";

    private static final String TAG_BUNDLE_RECOMMEND_NUM = "recommendNum";

    private static final String TAG_BUNDLE_UPDATE_RECOMMEND_SELECTOR = "isUpdateSelectorForSplit";

    private static final int URI_QUERY_RECOMMEND_INFO = 1;

    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private final ConcurrentHashMap<String, RecommendInfo> cachedRecommendInfoMap =
            new ConcurrentHashMap<>();

    /**
     * Holds the current and old info maps; each filled getRecommendInfo call moves current to old
     * before installing a new map.
     */
    public final RecommendInfoBackUp recommendInfoCache;

    /**
     * Starts true and otherwise keeps the value computed by the most recent filled query.
     */
    public boolean needUpdate;

    public RecommendProvider() {
        this.recommendInfoCache = new RecommendInfoBackUp();
        this.needUpdate = true;
    }

    /**
     * onCreate
     *
     * @return boolean
     */
    @Override
    public final boolean onCreate() {
        // No setup happens here; config, cache and database are all fetched when call or update
        // runs.
        return false;
    }

    /**
     * call method
     *
     * @param method method
     * @param arg arg
     * @param extras extras
     * @return Bundle
     */
    @Override
    @Nullable
    public final Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // The pre and post instrumentation hooks are paired on both return paths.
        NBSRunnableInstrumentation.preRunMethod(this);
        AppLogger.info(TAG, "method " + method);
        // Any other method name gets a null Bundle.
        if (METHOD_QUERY_RECOMMEND_INFO.equals(method)) {
            Bundle bundle = getRecommendInfo();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return bundle;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return null;
    }

    @Nullable
    /**
     * getRecommendInfo
     *
     * @return Bundle
     */
    private Bundle getRecommendInfo() {
        AppLogger.info(TAG, "getRecommendInfo ");
        // A privacy space gets null, not an empty Bundle, so callers can tell it apart from a
        // query with no match.
        if (SpUtils.isPrivacySpace(getContext())) {
            AppLogger.info(TAG, "It is privacy space");
            return null;
        }
        Bundle recommendInfoBundle = new Bundle();
        RecommendInfo recommendInfo;
        RecommendInfo oldRecommendInfo;
        RecommendConfigCache localRecommendConfig = RecommendConfigCache.getInstance(getContext());
        RecommendConfig config = localRecommendConfig.config;
        // When the cached config is missing, the local preset is written and the singleton is read
        // again; if it is still null, the query returns null.
        if (config == null) {
            ConfigManager.presetLocalRecommendConfig(getContext());
            config = RecommendConfigCache.getInstance(getContext()).config;
        }
        if (config == null) {
            AppLogger.info(TAG, "localRecommendConfig == null ");
            return null;
        }
        // When this is false, the Bundle returned below is empty but not null.
        boolean isRecommend = isContainsRecommendRule();
        AppLogger.info(TAG, "getRecommendInfo PackageUtil.getSystemModel():" + Build.MODEL);
        if (isRecommend) {
            ArrayList<RecommendConfig.RecommendRule> dataList = new ArrayList<>();
            ConcurrentHashMap<String, RecommendInfo> recommendInfoMap = new ConcurrentHashMap<>();
            if (dataList.size() > 0) {
                // never reached: the list above is always empty
                throw new NullPointerException();
            }
            // the current map becomes the old one and the new map the current one
            recommendInfoCache.oldInfoMap = recommendInfoCache.currentInfoMap;
            recommendInfoCache.currentInfoMap = recommendInfoMap;
            // Both lookups use the key derived from the old map, so the new and old entries
            // compared below belong to the same key.
            recommendInfo = recommendInfoMap.get(RecommendInfoBackUp.getRecommendKey(recommendInfoCache.oldInfoMap));
            oldRecommendInfo = recommendInfoCache.oldInfoMap.get(
                    RecommendInfoBackUp.getRecommendKey(recommendInfoCache.oldInfoMap));
            AppLogger.info("RecommendInfoBackUp", "getRecommendInfo recommendInfo:" + new Gson().toJson(recommendInfo));
            AppLogger.info("RecommendInfoBackUp", "getRecommendInfo oldRecommendInfo:" + new Gson().toJson(oldRecommendInfo));
            // A missing entry on either side forces an update.
            if ((recommendInfo == null) || (oldRecommendInfo == null)) {
                needUpdate = true;
            } else {
                // The result is false only when all five conditions hold: the current map's state
                // is 0, the old map's state is 1, the old entry's state is "0", and the new
                // entry's state and switchState are both "1". Example: an entry going from state
                // "0" to "1" with its switch on, with map states 0 and 1, gives false. Any other
                // combination gives true.
                needUpdate = RecommendInfoBackUp.getRecommendState(recommendInfoCache.currentInfoMap) != 0
                        || RecommendInfoBackUp.getRecommendState(recommendInfoCache.oldInfoMap) != 1
                        || !("0".equals(oldRecommendInfo.state)
                            && "1".equals(recommendInfo.state)
                            && "1".equals(recommendInfo.switchState));
            }
            LogUtil2.appendAndLog(new StringBuilder("getRecommendInfo isUpdateSelectorForSplit:"), needUpdate,
                    TAG);
            recommendInfoBundle.putBoolean(TAG_BUNDLE_UPDATE_RECOMMEND_SELECTOR, needUpdate);
            // The count stored here is always 0.
            recommendInfoBundle.putInt(TAG_BUNDLE_RECOMMEND_NUM, 0);
            // The description is a localized resource string, not data from the config.
            recommendInfoBundle.putString(TAG_BUNDLE_RECOMMEND_DESCRIPTION,
                    getContext().getString(R.string.recommend_state_text));
        }
        return recommendInfoBundle;
    }

    /**
     * Checks whether the system model matches one of the configured models.
     *
     * @return true if a configured model is part of the system model
     */
    private static boolean isContainsRecommendRule() {
        String systemModel = Build.MODEL;
        String model;
        if (TextUtils.isEmpty(null)) {
            model = "";
        } else {
            AppLogger.info("LocalRecommendConfig", "getModel model:null");
            model = null;
        }
        // The pipe is escaped because split takes a regex, and an unescaped pipe would match the
        // empty string between every character.
        String[] models = model.split("\\|");
        AppLogger.info("LocalRecommendConfig", "isContainsRecommendRule systemModel:" + systemModel);
        // A device with no model name never matches a rule.
        if (TextUtils.isEmpty(systemModel)) {
            return false;
        }
        for (String ruleModel : models) {
            AppLogger.info("LocalRecommendConfig", "isContainsRecommendRule model:" + ruleModel);
            // Rules match as substrings, so a rule "AB" matches a model "XAB-1". Empty entries,
            // such as the one that splitting an empty string yields, never match.
            if (systemModel.contains(ruleModel) && !TextUtils.isEmpty(ruleModel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getType function
     *
     * @param uri uri
     * @return String
     */
    @Override
    @Nullable
    public final String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    /**
     * insert function
     *
     * @param uri uri
     * @param values values
     * @return Uri
     */
    @Override
    @Nullable
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Inserts are ignored, and null reports that no row was created.
        return null;
    }

    /**
     * delete function
     *
     * @param uri uri
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @return int
     */
    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Deletes are ignored, and zero rows are reported.
        return 0;
    }

    /**
     * update function
     *
     * @param uri uri
     * @param values values
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @return int
     */
    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        AppLogger.info(TAG, "update()");
        int count = 0;
        // URIs other than the registered one return 0 without touching the database or notifying
        // observers.
        switch (URI_MATCHER.match(uri)) {
            case URI_QUERY_RECOMMEND_INFO:
                RecommendInfoDbHelper dbHelper = RecommendInfoDbHelper.getInstance(getContext());
                // Locking the helper singleton serializes updates made through this provider.
                synchronized (dbHelper) {
                    AppLogger.info("RecommendInfoDbHelper", "updateRecommendContentValues");
                    SQLiteDatabase database = RecommendInfoDbHelper.getDatabase();
                    // -1 is returned when there is no database or the update throws, which keeps
                    // it distinct from 0 matched rows.
                    count = -1;
                    if (database != null) {
                        try {
                            count = database.update("recommend_table", values, selection, selectionArgs);
                        } catch (Exception e) {
                            AppLogger.error("RecommendInfoDbHelper",
                                    "updateRecommendContentValues Exception:" + e.getMessage(), null);
                        } finally {
                            // The database is closed after every attempt, whether it succeeded or
                            // failed.
                            database.close();
                        }
                    }
                }
                // Observers are notified even when the update failed and count is -1.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                break;
        }
        return count;
    }

    /**
     * query function
     *
     * @param uri uri
     * @param projection projection
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @param sortOrder sortOrder
     * @return Cursor
     */
    @Override
    @Nullable
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        // Queries return no cursor; recommendation data is read through call instead.
        return null;
    }

    static {
        // Maps the queryRecommendInfo path under the authority to code 1, the only case update
        // handles.
        URI_MATCHER.addURI(AUTHORITY, METHOD_QUERY_RECOMMEND_INFO, URI_QUERY_RECOMMEND_INFO);
    }
}
