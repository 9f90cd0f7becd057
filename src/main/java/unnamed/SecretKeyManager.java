/*
 * Runs a key handshake with the cloud service and keeps its results for later use.
 * processSecretKey drives the steps in order. It first obtains the server's EC public key from
 * preferences or the network, then may store an HMAC of the user id. Next it generates a client EC
 * key pair on the server's curve and derives an ECDH shared secret. Last, it obtains the working
 * key from preferences, or by sending the client public key to the server and decrypting the reply
 * with the shared secret. All results live in public fields of the single INSTANCE, and
 * getSharedKey and getWorkingKey start the handshake lazily while their field is still null.
 * Failures are logged or reported rather than thrown, which leaves the affected fields unset.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.task.frame.TaskManager;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.util.Base64;

import javax.crypto.KeyAgreement;

import okhttp3.Response;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class SecretKeyManager {
    private static final String TAG = "SecretKeyManager";

    /**
     * Single shared instance; every field below belongs to it, so all callers see the results of
     * one handshake.
     */
    public static final SecretKeyManager INSTANCE = new SecretKeyManager();

    // server公钥
    public String serverPublicKey = "";
    // client公钥
    public String clientPublicKey;
    // 生成的共享密钥
    public byte[] sharedKey;
    // 服务端返回的工作密钥
    public byte[] serverWorkingKey;

    /**
     * Keeps an existing result: generation runs only when sharedKey is null or clientPublicKey is
     * empty. The parameter shadows the field of the same name. The client key pair takes the
     * server key's curve parameters, because ECDH can only combine keys on the same curve.
     */
    public final void createLocalClientKey(String serverPublicKey) {
        if (sharedKey == null || CollectionUtils.isEmpty(clientPublicKey)) {
            ShareCloudTools.logInfo(TAG, "getLocalClientKey create key");
            KeyPair keyPair = null;
            // If this does not yield an EC public key, the cast or the getParams call below
            // throws, and the catch block leaves both fields as they were.
            PublicKey pubKeyServer = ApiClient.decodePublicKey(serverPublicKey);
            String algorithm = "ECDH";
            try {
                BouncyCastleProvider provider = SecurityProviders.provider;
                // Security.addProvider returns -1 without adding anything when a provider of the
                // same name is already installed, so repeated calls install it only once.
                Security.addProvider(provider);
                ECParameterSpec params = ((ECPublicKey) pubKeyServer).getParams();
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", provider);
                generator.initialize(params);
                keyPair = generator.generateKeyPair();
                if (keyPair != null) {
                    Key publicKile = keyPair.getPublic();
                    PrivateKey pri = keyPair.getPrivate();
                    final String publicKey =
                            Base64.getEncoder().encodeToString(publicKile.getEncoded());
                    clientPublicKey = publicKey;
                    ShareCloudTools.logInfo(TAG, "generateSharedKey start");
                    KeyAgreement keyAgreement =
                            KeyAgreement.getInstance(algorithm, provider);
                    keyAgreement.init(pri);
                    // ECDH between two parties needs only one phase, so the server key is passed
                    // with lastPhase true before the secret is generated.
                    keyAgreement.doPhase(pubKeyServer, true);
                    ShareCloudTools.logInfo(TAG, "generateSharedKey end");
                    sharedKey = keyAgreement.generateSecret();
                }
            } catch (Exception e) {
                // Errors are swallowed here; processSecretKey checks clientPublicKey afterwards to
                // decide whether to continue.
                StringUtils2.logException(e, "getLocalClientKey keyPairCli error msg:", TAG);
            }
        }
        ShareCloudTools.logInfo(TAG, "getLocalClientKey end");
    }

    /**
     * The HMAC is computed and saved under hmacUserId only when autoBackup is true and a non-empty
     * user id is stored. It reads the serverPublicKey field, so getServerPublicKey must have
     * filled that field first, as processSecretKey does.
     */
    public final void encryptUserId(boolean autoBackup) {
        ShareCloudTools.logInfo(TAG, "encryptUserId start");
        String headerUserId =
                AccountSpUtil.getString(CommonUtils4.context, "headerUserId");
        if (autoBackup) {
            if (!TextUtils.isEmpty(headerUserId)) {
                String hmacUserId = CommonUtil.computeHmac(headerUserId, serverPublicKey);
                AccountSpUtil.putString(CommonUtils4.context, "hmacUserId",
                        hmacUserId);
            }
        }
    }

    /**
     * A publicKey already stored in preferences is returned without a request. Otherwise one
     * blocking request is made, and on success the key is saved for the next call.
     */
    public final String getServerPublicKey() {
        ShareCloudTools.logInfo(TAG, "getServerPublicKey----begin");
        serverPublicKey =
                AccountSpUtil.getString(CommonUtils4.context, "publicKey");
        if (CollectionUtils.isEmpty(serverPublicKey)) {
            ShareCloudTools.logInfo(TAG, "sendRequestServerPublicKey----start");
            String serverPk = null;
            ApiCall<BaseResp<String>> call = ToastUtils2.getServiceInstance().fetchPublicKey();
            try {
                final ApiResponse<BaseResp<String>> response = call.execute();
                final BaseResp<String> baseResp = response.body;
                final Response rawResponse = response.rawResponse;
                // Success means a body with code 0; any other response is reported with the HTTP
                // status and message, and serverPk stays null.
                if (baseResp != null && baseResp.getCode() == 0) {
                    // 网络正常
                    serverPk = baseResp.getData();
                    AccountSpUtil.putString(CommonUtils4.context,
                            "publicKey", serverPk);
                } else {
                    HiAnalyticsUtil.reportResult("", "ServerException",
                            String.valueOf(rawResponse.code()), rawResponse.message());
                }
            } catch (Exception exp) {
                HiAnalyticsUtil.reportResult("", "NetworkException", "",
                        exp.getMessage());
                ShareCloudTools.logError(TAG, "error : " + exp);
            }
            ShareCloudTools.logInfo(TAG, "sendRequestServerPublicKey----end");
            // The field is overwritten even on failure, so after a failed fetch it holds null and
            // processSecretKey stops.
            serverPublicKey = serverPk;
        }
        ShareCloudTools.logInfo(TAG, "getServerPublicKey----end");
        return serverPublicKey;
    }

    /**
     * Runs the whole handshake when no shared key exists yet, and still returns null if any step
     * fails. Java monitors are reentrant, so getServerWorkingKey can call this from inside
     * processSecretKey, which already holds the same lock.
     */
    public final synchronized byte[] getSharedKey() {
        if (sharedKey == null) {
            processSecretKey(false);
        }
        return sharedKey;
    }

    /**
     * Follows the same lazy pattern as getSharedKey, and passes false, so the user id HMAC step is
     * skipped.
     */
    public final synchronized byte[] getWorkingKey() {
        if (serverWorkingKey == null) {
            processSecretKey(false);
        }
        return serverWorkingKey;
    }

    /**
     * When workingKeyNew is stored in preferences, no request is made, and its bytes go into
     * serverWorkingKey only if the field is still null. When nothing is stored, the server's reply
     * is decrypted with the shared key and then Base64-decoded.
     */
    public final void getServerWorkingKey() {
        ShareCloudTools.logInfo(TAG, "getServerWorkingKey start");
        try {
            final String workingKeyNew =
                    AccountSpUtil.getString(CommonUtils4.context,
                    "workingKeyNew");
            if (TextUtils.isEmpty(workingKeyNew)) {
                final String respWorkingKey = sendRequestServerWorkingKey();
                if (CollectionUtils.isNotEmpty(respWorkingKey)) {
                    String decryptWorkingKey = AppUtils.decryptString(
                            respWorkingKey, getSharedKey());
                    if (CollectionUtils.isNotEmpty(decryptWorkingKey)) {
                        // 保存工作密钥
                        serverWorkingKey = Base64.getDecoder().decode(decryptWorkingKey);
                    } else {
                        serverWorkingKey = null;
                        ShareCloudTools.logWarning(TAG, "decryptWorkingKey error");
                    }
                    // Submitted whenever the server returned a key, even after a failed decryption
                    // has set serverWorkingKey to null.
                    TaskManager.INSTANCE.submitTask(new WorkingKeyTask(this), true);
                } else {
                    ShareCloudTools.logWarning(TAG, "respWorkingKey is null");
                }
            } else {
                boolean ret = serverWorkingKey == null;
                ShareCloudTools.logInfo(TAG, "getServerWorkingKey exist ret: " + ret);
                if (ret) {
                    serverWorkingKey = ByteUtils2.toBytes(workingKeyNew);
                }
            }
        } catch (Exception exp) {
            ShareCloudTools.logErrorWithThrowable(TAG, "getServerWorkingKey error", exp);
            // Any exception clears both the field and the stored value, so the next call starts
            // again with a fresh request.
            serverWorkingKey = null;
            AccountSpUtil.putString(CommonUtils4.context,
                    "workingKeyNew", "");
        }

    }

    /**
     * Order matters here. The server key must be known before the HMAC and key generation use it,
     * and the client public key must exist before the working key request sends it. A missing
     * prerequisite is logged and ends the run, and exceptions are caught so callers never see
     * them.
     */
    public final synchronized void processSecretKey(boolean isAutoBackup) {
        ShareCloudTools.logInfo(TAG, "processSecretKey start");
        try {
            // This local shadows the field, but getServerPublicKey has just stored the same value
            // in the field.
            String serverPublicKey = getServerPublicKey();
            if (CollectionUtils.isNotEmpty(serverPublicKey)) {
                encryptUserId(isAutoBackup);
                createLocalClientKey(serverPublicKey);
                if (CollectionUtils.isNotEmpty(clientPublicKey)) {
                    getServerWorkingKey();
                } else {
                    ShareCloudTools.logWarning(TAG, "clientPublicKey is null");
                }
            } else {
                ShareCloudTools.logWarning(TAG, "serverPublicKey is null");
            }
        } catch (Exception exp) {
            ShareCloudTools.logWarningWithError(exp, TAG, "processSecretKey error ");
        }
        ShareCloudTools.logInfo(TAG, "processSecretKey end");
    }

    /**
     * processSecretKey calls this only after confirming that clientPublicKey is non-empty. The
     * success rule matches the public key fetch: code 0 returns the data, and anything else is
     * reported and returns null.
     */
    public final String sendRequestServerWorkingKey() {
        ShareCloudTools.logInfo(TAG, "sendRequestServerWorkingKey start");
        ApiCall<BaseResp<String>> call = ToastUtils2
                .getServiceInstance()
                .fetchWorkingKey("1", clientPublicKey);
        String serverWk = null;
        try {
            final ApiResponse<BaseResp<String>> response = call.execute();
            final BaseResp<String> baseResp = response.body;
            final Response rawResponse = response.rawResponse;
            if (baseResp != null && baseResp.getCode() == 0) {
                // 网络正常
                serverWk = baseResp.getData();
            } else {
                HiAnalyticsUtil.reportResult("", "ServerException",
                        String.valueOf(rawResponse.code()), rawResponse.message());
            }
        } catch (Exception e) {
            HiAnalyticsUtil.reportResult("", "NetworkException", "",
                    e.getMessage());
            ShareCloudTools.logErrorWithThrowable(TAG, "getServerWorkingKey error", e);
        }
        ShareCloudTools.logInfo(TAG, "sendRequestServerWorkingKey end");
        return serverWk;
    }

    /** Set when the sync config must be loaded again; cleared after a load. */
    public volatile boolean configChanged;

    /**
     * Writes the volatile flag, so a thread that reads configChanged afterwards sees this value
     * without taking a lock.
     */
    public final void setConfigChanged(boolean changed) {
        configChanged = changed;
    }
}
