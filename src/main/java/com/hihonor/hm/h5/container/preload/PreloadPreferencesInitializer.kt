/*
 * Builds a new SharedPrefsHelper on each invoke, using the owner manager's context and the store
 * named PreLoadUrlFile.
 */
package com.hihonor.hm.h5.container.preload

import unnamed.SharedPrefsHelper

internal class PreloadPreferencesInitializer(
    val owner: PreloadManager
) : Function0<SharedPrefsHelper> {
    override fun invoke(): SharedPrefsHelper {
        return SharedPrefsHelper(owner.context, "PreLoadUrlFile")
    }
}
