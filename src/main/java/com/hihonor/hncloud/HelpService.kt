package com.hihonor.hncloud

import java.io.File
import unnamed.ContextHolder
import unnamed.SupportUtil

/** Help and feedback: settles the help SDK's settings (its log folder next to the app's logs). */
object HelpService {
    fun init() {
        val context = ContextHolder.appContext
        val dir = context.externalCacheDir ?: context.filesDir
        SupportUtil.config = SupportUtil.Config(context.packageName, dir.canonicalPath + File.separator + "logDir")
    }
}
