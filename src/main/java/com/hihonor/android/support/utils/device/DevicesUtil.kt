/*
 * Reads two device facts: whether Build.MANUFACTURER equals "HONOR" ignoring case, and the leading
 * major number of the ro.build.version.magic system property. The property is read by reflection
 * through getSystemProperty. That function prefers com.hihonor.android.os.SystemPropertiesEx when
 * the class can be loaded and falls back to android.os.SystemProperties otherwise. Failures are
 * caught at each level and produce defaults instead of exceptions.
 */
package com.hihonor.android.support.utils.device

import android.os.Build
import android.util.Log
import com.hihonor.android.support.logservice.utils.AppLogUtils

val magicVersionNum: Int
    get() {
        // For example, "MagicOS_7.0" becomes "7.0" and yields 7. An empty or non-numeric leading
        // part makes toInt throw, so the result is 0.
        return runCatching {
            val versionStr = getSystemProperty("ro.build.version.magic", "")
            versionStr
                    .replace("MAGICUI".toRegex(), "")
                    .replace("MAGICOS".toRegex(), "")
                    .replace("MagicOS".toRegex(), "")
                    .replace("_", "")
                    .trim()
                    .split("\\.".toRegex())
                    .toTypedArray()[0].toInt()
        }.getOrDefault(0)
    }

/**
 *  是否荣耀手机(Build.MANUFACTURER 为 HONOR,不区分大小写)
 */
val isHonorDevice: Boolean
    get() = "HONOR".equals(Build.MANUFACTURER, ignoreCase = true)

/**
 * 兼容对荣耀与非荣耀的系统属性获取方式
 * @param propertyName String
 * @param def String
 * @return String
 */
private fun getSystemProperty(propertyName: String, def: String): String = runCatching {
    // Calls the static get(String, String) on the chosen class. A failed lookup, a failed
    // invocation or a failed String cast all end up in getOrElse.
    AppLogUtils.invokeStaticFun(
            if (isExsitOfClass("com.hihonor.android.os.SystemPropertiesEx")) {
                "com.hihonor.android.os.SystemPropertiesEx"
            } else {
                "android.os.SystemProperties"
            }, "get", arrayOf(String::class.java, String::class.java), arrayOf(propertyName, def)
    ) as String
}.getOrElse { e ->
    Log.e("getSystemProperty", "$e")
    // The caller's default is returned after logging, so callers never see an exception from this
    // function.
    def
}

/**
 * Returns true only if Class.forName can load the class; any Throwable it raises gives false.
 */
private fun isExsitOfClass(fullClassName: String): Boolean = runCatching {
    Class.forName(fullClassName)
    true
}.getOrDefault(false)
