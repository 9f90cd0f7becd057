/*
 * Pairs a metadata type string with an arbitrary, possibly null payload. Equality and hashing
 * cover both fields and compare the payload through its own equals.
 */
package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

/**
 * File metadata
 */
data class DriveMetadata(
    val type: String,
    val data: Any?
) : Serializable{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DriveMetadata) return false
        if (type != other.type) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Null data contributes 0, so it hashes the same as a payload whose own hash is 0.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DriveMetadata(type=$type, data=$data)"
    }
}
