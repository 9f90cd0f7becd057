// Stand-in for the security kit's key algorithms, named as java.security names them.
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

public enum AsymmetricKeyType {
    RSA, EC
}
