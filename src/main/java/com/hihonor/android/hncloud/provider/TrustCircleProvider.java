/*
 * Exposes a content provider whose query works as a trigger rather than a data source. A query on
 * the trustcircle path can carry a non-empty type parameter while AccountSpUtil.isAgreed() holds.
 * In that case it calls SwitchOperator.closeAuthRingVerifySwitch, sends the verify-exit message
 * and reports analytics events, with the event names picked by type. Every path returns a null
 * cursor.
 */
package com.hihonor.android.hncloud.provider;

import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.hncloud.base.BaseProvider;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil;
import com.hihonor.android.hncloud.utils.SpUtil;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.LinkedHashMap;

import unnamed.HiAnalyticsUtil;
import unnamed.ShareCloudTools;

public class TrustCircleProvider extends BaseProvider {
    private static final String TAG = "TrustCircleProvider";

    private static final String AUTHORITY = "com.hihonor.hncloud.trustcircleprovider";

    private static final int MATCH_CODE = 0;

    /**
     * Shared by all instances. The static block registers one path only, so any other URI gives
     * NO_MATCH (-1), which never equals MATCH_CODE.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "trustcircle", MATCH_CODE);
    }

    @Override
    public boolean onCreate() {
        ShareCloudTools.logInfo(TAG, "onCreate");
        super.onCreate();
        // Returning true tells the platform the provider loaded.
        return true;
    }

    @Nullable
    @Override
    public Cursor doQuery(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        if (uriMatcher.match(uri) == MATCH_CODE) {
            // This stays empty only if parsing throws. A URI without the parameter gets null from
            // getQueryParameter, and TextUtils.isEmpty below treats null and empty the same way.
            String type = "";
            try {
                type = uri.getQueryParameter("type");
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "解析uri失败", e);
                ShareCloudTools.logDebug(TAG, "解析uri失败, uri: " + uri);
            }
            ShareCloudTools.logDebug(TAG, "query() type:" + type);
            // Both conditions gate every side effect. A matching query that lacks agreement or a
            // type does nothing and still returns null.
            if (AccountSpUtil.isAgreed() && !TextUtils.isEmpty(type)) {
                SwitchOperator.closeAuthRingVerifySwitch(getContext(), 0);
                // 发送认证环关闭的消息
                BaseSyncCommonUtil.sendVerifyExitMessage();
                // LinkedHashMap keeps insertion order: from, then errorCode, then whichever signs
                // are stored. The reported fields follow that order.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("from", "provider");
                map.put("errorCode", "");
                String cloudSign = SpUtil.getInstance(getContext()).get("cloudSign");
                if (!TextUtils.isEmpty(cloudSign)) {
                    map.put("cloudSign", cloudSign);
                }
                String sdkSign = SpUtil.getInstance(getContext()).get("sdkSign");
                if (!TextUtils.isEmpty(sdkSign)) {
                    map.put("sdkSign", sdkSign);
                }
                // Only "1" and "2" select an event pair. Any other non-empty type still closes the
                // switch and sends the message above, but reports nothing.
                if ("1".equals(type)) {
                    HiAnalyticsUtil.reportInteractiveAction("trustCircleOper", "2", null);
                    HiAnalyticsUtil.reportOperationEvent("highRiskOperation", "signCheckConsClear", map);
                } else if ("2".equals(type)) {
                    HiAnalyticsUtil.reportInteractiveAction("trustCircleOper", "3", null);
                    HiAnalyticsUtil.reportOperationEvent("highRiskOperation", "logoutTrustCircleDoDelete", map);
                }
            }
        }
        return null;
    }
}
