/*
 * Builds a new SharedPrefsHelper on each invoke, using the owner manager's context and the store
 * named PreDownLoadUrlFile.
 */
package com.hihonor.hm.h5.container.preload

import unnamed.SharedPrefsHelper

internal class PreDownloadPreferencesInitializer(
    val owner: PreDownloadManager
) : Function0<SharedPrefsHelper> {
    override fun invoke(): SharedPrefsHelper {
        return SharedPrefsHelper(owner.context, "PreDownLoadUrlFile")
    }
}
