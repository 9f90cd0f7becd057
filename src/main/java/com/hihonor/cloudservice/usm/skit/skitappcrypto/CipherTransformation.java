package com.hihonor.cloudservice.usm.skit.skitappcrypto;

/**
 * CipherTransformation holds the cipher transformation names used by the SDK.
 *
 */

enum CipherTransformation {
    AesGcmNoPadding("AES/GCM/NoPadding"),

    AesCbcNoPadding("AES/CBC/NoPadding"),

    AesCbcPkcs7Padding("AES/CBC/PKCS7Padding"),

    RsaEcbOaepWithSHA256AndMGF1Padding(
            "RSA/ECB/OAEPWithSHA256AndMGF1Padding");

    /**
     * The key-generation code splits this on "/" and reads parts 0 to 2, so each value must have
     * exactly three parts.
     */
    public final String transformation;

    CipherTransformation(String transformation) {
        this.transformation = transformation;
    }
}
