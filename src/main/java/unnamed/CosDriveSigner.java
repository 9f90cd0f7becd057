/*
 * Plays two roles over one set of public fields. As a Tencent COS self-signer, sign copies onto
 * the request the header map that fetchSignResult gets from the backend signDrive call. As a
 * BitGenerator, generate, reseed and updateState refresh the key and state byte arrays through the
 * CryptoDigest in cipher. The fields change type with the role: strings and numbers for signing,
 * but byte arrays, an EntropyProvider and a CryptoDigest for generation. An object set up for one
 * role therefore throws ClassCastException in the other.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CosDriveSigner implements QCloudSelfSigner, BitGenerator {

    public Object entropySource;

    public long counter;

    public Serializable key;

    public Serializable state;

    public int strength;

    public Object cipher;

    @Override
    public void sign(QCloudHttpRequest request) {
        // Any exception from the fetch is logged and leaves sign null, so the request goes out
        // with no added headers.
        Map sign = null;
        try {
            sign = fetchSignResult(request);
        } catch (Exception e) {
            ExceptionLogger.logWarning(e, new StringBuilder("sign error: "), "CosDriveSelfSigner");
        }

        if (!CollectionUtils.isNotEmpty(sign)) {
            return;
        }

        for (String key : (Set<String>) sign.keySet()) {
            String value = (String) sign.get(key);
            // Every entry becomes a header except the expiredTime key and values that fail the
            // isNotEmpty check.
            if (!key.equals("expiredTime") && CollectionUtils.isNotEmpty(value)) {
                request.addHeader(key, (String) sign.get(key));
            }
        }

    }

    public Map fetchSignResult(QCloudHttpRequest request) {
        ShareCloudTools.logInfo("CosDriveSelfSigner", "fetchNewSignResult");

        // The method is lower-cased, so GET becomes get; headerMap and paramMap are sent empty.
        String method = request.method().toLowerCase(Locale.ROOT);
        Map<String, String> headerMap = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("httpMethod", method);
        postParam.put("headerMap", headerMap);
        postParam.put("paramMap", paramMap);

        postParam.put("fid", this.counter);
        postParam.put("uriPathname", "/" + (String) this.key);
        postParam.put("bucket", (String) this.state);

        postParam.put("osProviderId", this.strength);
        postParam.put("shardId", (Long) this.cipher);

        ApiCall<BaseResp<Map<String, String>>> httpCall = ApiClient.getInstance().signDrive(postParam, (String) this.entropySource);
        try {
            ApiResponse<BaseResp<Map<String, String>>> response = httpCall.execute();
            // A null body and null data each log a code and return null, as does an IOException;
            // sign treats every null as no signature.
            if (response.body == null) {
                ShareCloudTools.logError("CosDriveSelfSigner", "getCosSign error, response data is null, response.code: " + response.raw.code());
                return null;
            } else if (response.body.getData() == null) {
                ShareCloudTools.logError("CosDriveSelfSigner", "getCosSign error, data is null, data.code: " + response.body.getCode());
                return null;
            } else {
                return response.body.getData();
            }
        } catch (IOException e) {
            ExceptionLogger.logException(e, new StringBuilder("getCosSign error, IOException: "), "CosDriveSelfSigner");
            return null;
        }
    }

    public CosDriveSigner() {
    }

    public CosDriveSigner(int strength, long counter, Long cipher, String entropySource, String key, String state) {
        this.entropySource = entropySource;
        this.counter = counter;
        this.key = key;
        this.state = state;
        this.strength = strength;
        this.cipher = cipher;
    }

    @Override
    public int generate(byte[] output, boolean predictionResistant) {
        CryptoDigest instance = (CryptoDigest) this.cipher;
        byte[] stateBytes = (byte[]) this.state;
        // i is the request size in bits: a 40-byte output asks for 320 bits, and output over 32768
        // bytes is rejected.
        int i = output.length * 8;
        if (i > 262144) {
            throw new IllegalArgumentException("Number of bits per request limited to 262144");
        }
        // Past the counter limit, -1 is returned with output untouched; reseed sets counter back
        // to 1.
        if (this.counter > 140737488355328L) {
            return -1;
        }
        if (predictionResistant) {
            reseed((byte[]) null);
        }
        byte[] buffer = new byte[output.length];
        // j counts whole state-sized blocks, each the digest of the current state written back
        // into state. With a 32-byte state and a 40-byte output, j is 1 and the tail step copies 8
        // bytes of a second block; an empty state throws ArithmeticException.
        int j = output.length / stateBytes.length;
        instance.init(new ByteArrayWrapper((byte[])this.key));
        for (int k = 0; k < j; k++) {
            instance.update(stateBytes, 0, stateBytes.length);
            instance.doFinal(stateBytes, 0);
            System.arraycopy(stateBytes, 0, buffer, k * stateBytes.length, stateBytes.length);
        }
        if (stateBytes.length * j < buffer.length) {
            instance.update(stateBytes, 0, stateBytes.length);
            instance.doFinal(stateBytes, 0);
            System.arraycopy(stateBytes, 0, buffer, stateBytes.length * j, buffer.length - j * stateBytes.length);
        }
        updateState((byte[]) null, (byte) 0);
        this.counter++;
        System.arraycopy(buffer, 0, output, 0, output.length);
        return i;
    }

    @Override
    public void reseed(byte[] additionalInput) {
        // Requires strength rounded up to whole bytes of entropy: strength 256 needs 32 bytes,
        // strength 100 needs 13.
        byte[] seed = ((EntropyProvider) this.entropySource).getEntropy();
        if (seed.length < (this.strength + 7) / 8) {
            throw new IllegalStateException("Insufficient entropy provided by entropy source");
        }
        seed = org.bouncycastle.util.Arrays.concatenate(seed, additionalInput);
        // Marker 0 and then marker 1 mix the seed into key and state twice, and counter then
        // restarts at 1.
        updateState(seed, (byte) 0);
        if (seed != null) {
            updateState(seed, (byte) 1);
        }
        this.counter = 1L;
    }

    /**
     * key becomes the digest, keyed by the old key, of state, the marker and any seed, written in
     * place. state then becomes its own digest keyed by the new key, and null seed material mixes
     * only state and the marker.
     */
    public void updateState(byte[] seedMaterial, byte marker) {
        CryptoDigest instance = (CryptoDigest) this.cipher;
        byte[] keyBytes = (byte[]) this.key;
        instance.init(new ByteArrayWrapper((byte[])this.key));
        instance.update((byte[])this.state, 0, ((byte[])this.state).length);
        instance.update(marker);
        if (seedMaterial != null) {
            instance.update(seedMaterial, 0, seedMaterial.length);
        }
        instance.doFinal(keyBytes, 0);
        instance.init(new ByteArrayWrapper(keyBytes, 0, keyBytes.length));
        instance.update((byte[])this.state, 0, ((byte[])this.state).length);
        instance.doFinal((byte[])this.state, 0);
    }
}
