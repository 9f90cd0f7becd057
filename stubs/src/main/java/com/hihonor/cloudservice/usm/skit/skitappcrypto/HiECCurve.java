// Stand-in for the security kit's elliptic curves, with their standard names.
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

public enum HiECCurve {
    SECP256R1("secp256r1");

    final String stdName;

    HiECCurve(String stdName) {
        this.stdName = stdName;
    }
}
