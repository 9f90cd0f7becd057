/*
 * Asks the content provider at a fixed URI for a switch state through ContentProviderClient.call
 * and returns it as an int. The single static method acquires an unstable client, calls
 * getSwitchState with no argument or extras, and reads the switch_state int from the reply. It
 * releases the client in every case.
 */
package com.hihonor.hncloud.data;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import unnamed.ShareCloudTools;

public class TrustPairHelper {
    private static final String TAG = "TrustPairHelper";
    public static final int INVALID_RESULT = -1;
    public static final String BUNDLE_STATUS = "switch_state";
    private static final Uri TRUST_PAIR_PROVIDER_URI = Uri.parse("content://com.hihonor.iconnect.cloudSync");

    // Returns -1 when the switch state cannot be read from the provider.
    public static int getSwitchStatus(Context context) {
        int res = INVALID_RESULT;
        ContentProviderClient providerClient = null;
        try {
            providerClient = context.getContentResolver()
                .acquireUnstableContentProviderClient(TRUST_PAIR_PROVIDER_URI);
            // The client is null when no provider answers for the URI, and the result then stays
            // at INVALID_RESULT.
            if (providerClient != null) {
                Bundle reply = providerClient.call("getSwitchState", null, null);
                if (reply != null && reply.containsKey(BUNDLE_STATUS)) {
                    // containsKey already ensures the key exists. The default only applies if the
                    // stored value is not an int.
                    res = reply.getInt(BUNDLE_STATUS, INVALID_RESULT);
                }
            }
        } catch (RuntimeException | RemoteException exception) {
            // Only the message is logged, not the stack trace, and the method still returns the
            // current result.
            ShareCloudTools.logError(TAG, "runtime exception: " + exception.getMessage());
        } finally {
            if (providerClient != null) {
                // Releasing in finally frees the client after success, after a caught exception
                // and after an empty reply alike.
                providerClient.release();
            }
        }
        return res;
    }
}
