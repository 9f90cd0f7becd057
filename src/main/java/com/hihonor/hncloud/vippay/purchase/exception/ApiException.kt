/*
 * Represents a failure as a runtime exception with a numeric code, with codes for network,
 * timeout, JSON-parse and server errors, and converts it to a response.
 */
package com.hihonor.hncloud.vippay.purchase.exception

import com.hihonor.hncloud.base.bean.BaseResp
import unnamed.ApiExceptions

class ApiException(val code: Int, override val message: String?, override val cause: Throwable? = null) : RuntimeException(message, cause) {
    companion object {
        /**
         * 网络错误
         */
        const val CODE_NET_ERROR = 4000

        /**
         * 网络请求超时
         */
        const val CODE_TIMEOUT = 4001

        /**
         * json解析错误
         */
        const val CODE_JSON_PARSE_ERROR = 4002

        /**
         * 服务器错误
         */
        const val CODE_SERVER_ERROR = 5000

        @JvmStatic
        fun build(e: Throwable): ApiException {
            return ApiExceptions.fromThrowable(e)
        }

        fun Throwable.toApiException(): ApiException = build(this)
    }

    /**
     * Copies only the code and message into a new BaseResp, so one failure can be returned as a
     * response of any payload type T.
     */
    fun <T> toResponse(): BaseResp<T> {
        val resp = BaseResp<T>()
        resp.code = code
        resp.desc = message
        return resp
    }
}
