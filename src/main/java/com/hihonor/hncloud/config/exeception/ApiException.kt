/*
 * Turns any throwable into an ApiException that carries an integer result code, and can turn such
 * an exception into a BaseResp reply. build first tries to read the throwable's message as a
 * BaseResult JSON body and use its code and desc. If that yields nothing, it picks a code from the
 * exception type.
 */
package com.hihonor.hncloud.config.exeception

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.bean.BaseResult
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Request failure carrying a result code:
 * CODE_NET_ERROR = 4000, CODE_TIMEOUT = 4001, CODE_JSON_PARSE_ERROR = 4002, CODE_SERVER_ERROR = 5000
 */
class ApiException(val code: Int, override val message: String?, override val cause: Throwable? = null) : RuntimeException(message, cause) {

    companion object {
        @JvmField
        val CODE_NET_ERROR = 4000

        @JvmField
        val CODE_TIMEOUT = 4001

        @JvmField
        val CODE_JSON_PARSE_ERROR = 4002

        @JvmField
        val CODE_SERVER_ERROR = 5000

        @JvmStatic
        fun build(e: Throwable): ApiException {
            // An exception that is already an ApiException is returned unchanged, so calling build
            // again does not wrap it a second time.
            if (e is ApiException) return e
            // A server error may carry a BaseResult JSON body as its message
            val parsed = runCatching {
                e.message?.let { json ->
                    val baseResult: BaseResult? = Gson().fromJson(json, object : TypeToken<BaseResult>() {}.type)
                    baseResult?.let { ApiException(it.code, it.desc, e) }
                }
            }.getOrNull()
            // SocketTimeoutException is a subclass of IOException, so it must be checked first to
            // get 4001 rather than 4000.
            return parsed ?: when (e) {
                is SocketTimeoutException -> ApiException(CODE_TIMEOUT, e.message, e)
                is JsonParseException -> ApiException(CODE_JSON_PARSE_ERROR, e.message, e)
                is IOException -> ApiException(CODE_NET_ERROR, e.message, e)
                else -> ApiException(CODE_SERVER_ERROR, e.message, e)
            }
        }
    }

    /**
     * Only the code and message are copied into the new BaseResp.
     */
    fun <T> toResponse(): BaseResp<T> {
        val baseInfo = BaseResp<T>()
        baseInfo.setCode(code)
        baseInfo.setDesc(message)
        return baseInfo
    }
}
