package com.hihonor.android.hncloud.operator;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import unnamed.AppLogger;

/**
 * Reads the trust pair switch from a provider owned by another app, through
 * ContentProviderClient.call.
 */
public class TrustPairHelper {
    public static final String BUNDLE_STATUS = "switch_state";

    public static final int INVALID_RESULT = -1;

    private static final String TAG = "TrustPairHelper";

    private static final Uri TRUST_PAIR_PROVIDER_URI = Uri.parse("content://com.hihonor.iconnect.cloudSync");

    /**
     * Reads the trust pair switch state from the provider.
     *
     * @param context context
     * @return the switch state, or INVALID_RESULT when it cannot be read
     */
    public static int getSwitchStatus(Context context) {
        ContentProviderClient contentProviderClient = null;
        try {
            // The unstable client means a crash in the provider's process shows up here as an
            // exception instead of killing this process.
            contentProviderClient =
                context.getContentResolver().acquireUnstableContentProviderClient(TRUST_PAIR_PROVIDER_URI);
            if (contentProviderClient != null) {
                Bundle result = contentProviderClient.call("getSwitchState", null, null);
                // A missing key is treated the same as an unreadable result and falls through to
                // INVALID_RESULT.
                if (result != null && result.containsKey(BUNDLE_STATUS)) {
                    return result.getInt(BUNDLE_STATUS, INVALID_RESULT);
                }
            }
        } catch (RuntimeException | RemoteException e) {
            AppLogger.w(TAG, "runtime exception: " + e.getMessage(), null);
        } finally {
            // The finally block runs even after the early return above, so the client is always
            // released.
            if (contentProviderClient != null) {
                contentProviderClient.release();
            }
        }
        return INVALID_RESULT;
    }
}
