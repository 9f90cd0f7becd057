package unnamed;

import android.util.Base64;

import org.bouncycastle.crypto.modes.gcm.GCMUtil;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Iterator;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The cloud file service (CFS) client, a state flow with a first value, EC public keys from
 * base64 text, and the array and GCM table helpers its other callers use.
 */
public final class ApiClient {
    /** Marks a taken flow collector slot. */
    public static final Object SLOT_MARKER = new Object();

    public static CloudFileApi getInstance() {
        return (CloudFileApi) ApiClientHolder.getApiService();
    }

    public static CloudFileApi getApi() {
        return getInstance();
    }

    public static <T> MutableStateFlow<T> createStateFlow(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    public static <T> MutableStateFlow<T> createFlow(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** An EC public key in X.509 form, base64 encoded. */
    public static PublicKey parsePublicKey(String key) {
        try {
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("bad public key", e);
        }
    }

    public static PublicKey decodePublicKey(String key) {
        return parsePublicKey(key);
    }

    public static <T> Iterator<T> arrayIterator(T[] array) {
        return Arrays.asList(array).iterator();
    }

    public static void copy(long[] x, long[] z) {
        GCMUtil.copy(x, z);
    }

    public static void xor(long[] x, long[] y, long[] z) {
        GCMUtil.xor(x, y, z);
    }
}
