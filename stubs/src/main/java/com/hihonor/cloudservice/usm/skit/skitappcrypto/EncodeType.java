// Stand-in for the security kit's text encodings (the tree's EnDecoder does the work).
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

public enum EncodeType {
    HEX, BASE64, RAW_STR_UTF8, RAW_STR_ASCII
}
