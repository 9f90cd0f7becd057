/*
 * Names five kinds of response content: XML, URL, JSON, stream and file.
 */
package com.hihonor.honorid.response;

public enum ResponseType {
    XMLType,
    URLType,
    JSONType,
    Stream,
    FileType
}
