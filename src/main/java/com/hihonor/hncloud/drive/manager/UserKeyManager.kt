/*
 * Gets a user key, keeps it in memory and stores it on the device encrypted with a keystore AES
 * key. getUserKey checks the memory copy under a mutex. If that is empty, it decrypts the stored
 * copy, and only when that gives nothing does it ask the server. For the server exchange, an RSA
 * public key signed with an HMAC (keyed by the app signing certificate's hash) fetches an
 * RSA-encrypted server ECC key. An ECDH secret with a fresh local P-256 pair then decrypts the
 * user key from a second call, which is saved with a new GCM IV. clear drops only the memory copy.
 */
package com.hihonor.hncloud.drive.manager

import unnamed.DriveLogger

import android.content.pm.PackageManager
import com.hihonor.cloudservice.usm.skit.skitappcrypto.AsymmetricKeyType
import com.hihonor.cloudservice.usm.skit.skitappcrypto.CipherUtil
import com.hihonor.cloudservice.usm.skit.skitappcrypto.EnDecoder
import com.hihonor.cloudservice.usm.skit.skitappcrypto.EncodeType
import com.hihonor.cloudservice.usm.skit.skitappcrypto.HiECCurve
import com.hihonor.cloudservice.usm.skit.skitappcrypto.IVCrypto
import com.hihonor.cloudservice.usm.skit.skitappcrypto.KAUtil
import com.hihonor.cloudservice.usm.skit.skitappcrypto.KeyUtil
import com.hihonor.cloudservice.usm.skit.skitappcrypto.MacUtil
import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import java.security.MessageDigest
import java.security.PublicKey
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.CommonUtils4
import unnamed.KeyStoreManager
import unnamed.ShareCloudTools

object UserKeyManager {

    /**
     * The lock is held for the whole local-or-network lookup, so callers wait in turn and at most
     * one request runs at a time.
     */
    private val mutex = Mutex()
    private var userKey: ByteArray? = null

    suspend fun getUserKey(): ByteArray? {
        DriveLogger.logWarn("UserKeyManager", "getUserKey start")
        return mutex.withLock {
            if (userKey == null) {
                DriveLogger.logWarn("UserKeyManager", "getUserKey userKey is null")
                // A failed Result becomes null and is cached as null, so the next call tries
                // again.
                userKey = getOrRequestUserKey().getOrNull()
            }
            userKey
        }
    }

    suspend fun clear() {
        mutex.withLock {
            DriveLogger.logWarn("UserKeyManager", "userkey clear")
            // The encrypted preferences copy is kept, so the next getUserKey decrypts it instead
            // of asking the server.
            userKey = null
        }
    }

    /**
     * 获取本地存储的user key，不存在时向服务端请求
     */
    private suspend fun getOrRequestUserKey(): Result<ByteArray> {
        // Any local decrypt failure returns null and falls through to a request, whose save
        // overwrites the stored ciphertext and IV.
        getLocalUserKeyBytes()?.let { return Result.success(it) }
        return requestUserKey()
    }

    /**
     * 解密本地存储的user key
     */
    private suspend fun getLocalUserKeyBytes(): ByteArray? {
        val userKey = DrivePreferencesDataSource.getUserKey()
        if (userKey.isNullOrEmpty()) return null
        return getUserKey(userKey)
    }

    /**
     * 解密本地存储的user key
     */
    private suspend fun getUserKey(userKey: String): ByteArray? {
        return try {
            // A missing keystore key returns null straight out of the try.
            val secretKey = KeyStoreManager.instance.getSecretKey()
            if (secretKey == null) {
                ShareCloudTools.logError("Drive_UserKeyManager", "getUserKey secretKey is null")
                return null
            }
            val cipherText = Base64.getDecoder().decode(userKey)
            // This IV must be the one saveUserKey wrote with this ciphertext. A mismatch or
            // altered data fails the 128-bit GCM tag check, doFinal throws, and the method returns
            // null.
            val ivString = DrivePreferencesDataSource.getUserKeyIv()
            val iv = Base64.getDecoder().decode(ivString)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val gcmSpec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec)
            cipher.doFinal(cipherText)
        } catch (e: Exception) {
            ShareCloudTools.logError("Drive_UserKeyManager", "getUserKey Exception : ${e.message}")
            null
        }
    }

    /**
     * 请求user key
     */
    private suspend fun requestUserKey(): Result<ByteArray> = runCatching {
        //1.rsa密钥对
        val rsaKeyPair = KeyUtil.genRSAKeyPair(3072)
        // A new RSA pair is made on every request. Its private key is only used to decrypt the
        // server's ECC key.
        val rsaPubKey = rsaKeyPair.public
        val rsaPrivKey = rsaKeyPair.private
        //2.rsa公钥签名
        val rsaPubKeySignBase64 = signRsaPubKey(rsaPubKey)
        // signRsaPubKey returns an empty string on failure. error throws, and runCatching turns
        // that into Result.failure.
        if (rsaPubKeySignBase64.isEmpty()) {
            error("signRsaPubKey failed, rsaPubKeySignBase64 is empty")
        }
        //3.查询加密的ecc公钥
        val rsaPubKeyPem = KeyUtil.publicKeyToPem(rsaPubKey)
            .toByteArray()
            .let { EnDecoder.encode(it, EncodeType.BASE64) }
        val encryptedEccPubKeyResp = DriveNetworkApi.getEncryptedEccPubKey(
            "1",
            rsaPubKeyPem,
            rsaPubKeySignBase64,
        )
        // Any non-zero code is treated as failure.
        if (encryptedEccPubKeyResp.code != 0) {
            error(
                "getEncryptedEccPubKey failed, code=${encryptedEccPubKeyResp.code}, desc=${encryptedEccPubKeyResp.desc}"
            )
        }
        DriveLogger.logInfo("UserKeyManager", "getEncryptedEccPubKey success")
        val eccPubKeyBase64 = encryptedEccPubKeyResp.data
        // The server value is stored in its still-RSA-encrypted Base64 form, before decryption.
        DrivePreferencesDataSource.setServerEccPubKey(eccPubKeyBase64)
        //4.得到ecc公钥
        val eccPubKey = EnDecoder.decode(eccPubKeyBase64, EncodeType.BASE64)
            .let { CipherUtil.decRsaEcbOaepWithSHA256AndMGF1Padding(rsaPrivKey, it) }
            .let {
                // The RSA-decrypted bytes are read as an X.509 EC public key.
                KeyUtil.publicKeyFromX509(// ECDH公钥
                    it,
                    AsymmetricKeyType.EC,
                )
            }
        //5.生成本地ECC密钥对，用于ECDH
        val localEccKeyPair = KeyUtil.genECCKeyPair(HiECCurve.SECP256R1)
        val localEccPubkey = localEccKeyPair.public
        val localEccPrivKey = localEccKeyPair.private
        //6.使用 ECDH 算法，利用本地和服务端 ECC 密钥对计算出共享密钥
        val shareKey = KAUtil.ecdhSharedSecret(localEccPrivKey, eccPubKey)
        //7.查询user key
        val localEccPubKeyPem = KeyUtil.publicKeyToPem(localEccPubkey).toByteArray()
            .let { EnDecoder.encode(it, EncodeType.BASE64) }
        // The local ECC public key is sent so the server can derive the same ECDH secret.
        val userKeyResp = DriveNetworkApi.getUserKey("1", localEccPubKeyPem)
        if (userKeyResp.code != 0) {
            error("getUserKey failed, code=${userKeyResp.code}, desc=${userKeyResp.desc}")
        }
        DriveLogger.logInfo("UserKeyManager", "getUserKey success")
        // The response data is hex that splits into an IV and ciphertext for the GCM decrypt
        // below.
        val userKeyIvCrypto = IVCrypto.fromHex(userKeyResp.data)
        val shareSecretKey = SecretKeySpec(shareKey, "AES")
        //8.解密获得user key
        val decUserKey =
            CipherUtil.decAesGcmNoPadding(shareSecretKey, userKeyIvCrypto.iv, userKeyIvCrypto.crypto, null)
        // Save failures are only logged, so the key is still returned and cached in memory even
        // when it was not stored.
        saveUserKey(decUserKey)
        decUserKey
    }

    /**
     * 对rsa公钥使用应用签名的hash值作为密钥，hmacSHA256进行签名
     */
    private fun signRsaPubKey(key: PublicKey): String {
        val context = CommonUtils4.context
        val packageManager = context.packageManager
        val packInfo = packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SIGNING_CERTIFICATES
        )
        val signingInfo = packInfo.signingInfo
        val signatures = signingInfo?.apkContentsSigners
        // Only the first signer certificate is hashed.
        val sig = signatures?.firstOrNull()?.toByteArray()
        if (sig == null) {
            ShareCloudTools.logError("Drive_UserKeyManager", "signRsaPubKey sigBytes is null")
            return ""
        }
        val digest = MessageDigest.getInstance("SHA-256")
        // 对签名字节进行哈希运算
        val hash = digest.digest(sig)
        // The HMAC key is the bytes of the hex text, 64 characters for a 32-byte SHA-256 digest,
        // not the raw digest.
        val hashValue = hash.toHexString()
        val secretKey = SecretKeySpec(
            hashValue.toByteArray(),
            "HmacSHA256"
        )
        // The MAC covers the X.509-encoded RSA public key bytes.
        val signature = MacUtil.hmacSha256(secretKey, key.encoded)
        return Base64.getEncoder().encodeToString(signature)
    }

    /**
     * 存储user key
     */
    private suspend fun saveUserKey(userKeyByteArray: ByteArray?) {
        if (userKeyByteArray == null) {
            ShareCloudTools.logError("Drive_UserKeyManager", "saveUserKey data is null")
            return
        }
        try {
            val secretKey = KeyStoreManager.instance.getSecretKey()
            if (secretKey == null) {
                ShareCloudTools.logError("Drive_UserKeyManager", "saveUserKey secretKey is null")
                return
            }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is passed, so the provider picks one, and it is read back from cipher.iv for
            // decryption later.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val iv = cipher.iv
            val cipherText = cipher.doFinal(userKeyByteArray)
            val cipherTextString = Base64.getEncoder().encodeToString(cipherText)
            val ivString = Base64.getEncoder().encodeToString(iv)
            // Ciphertext and IV are written by two separate calls; getUserKey needs both to match.
            DrivePreferencesDataSource.setUserKey(cipherTextString)
            DrivePreferencesDataSource.setUserKeyIv(ivString)
        } catch (e: Exception) {
            ShareCloudTools.logError("Drive_UserKeyManager", "saveUserKey Exception : ${e.message}")
        }
    }
}
