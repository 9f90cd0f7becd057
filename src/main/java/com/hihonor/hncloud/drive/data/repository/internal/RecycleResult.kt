package com.hihonor.hncloud.drive.data.repository.internal

import unnamed.TokenHolder

/** A recycle-bin task event (progress, or the task's end result) tagged with the token of the screen that started it. */
class RecycleResult(@JvmField val token: String, @JvmField val result: Any?) : TokenHolder {
    override fun getToken() = token
}
