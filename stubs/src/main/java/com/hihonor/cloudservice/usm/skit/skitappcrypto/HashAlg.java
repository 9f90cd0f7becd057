// Stand-in for the security kit's hash algorithms, with their java.security names.
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

public enum HashAlg {
    SHA1("SHA-1"), SHA256("SHA-256"), SHA384("SHA-384"), SHA512("SHA-512");

    public final String algName;

    HashAlg(String algName) {
        this.algName = algName;
    }
}
