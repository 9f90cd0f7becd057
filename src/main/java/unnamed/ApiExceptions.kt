package unnamed

import com.google.gson.JsonParseException
import com.hihonor.hncloud.base.bean.BaseResult
import com.hihonor.hncloud.vippay.purchase.exception.ApiException
import com.hihonor.hncloud.vippay.util.GsonUtil
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/** Maps a failure of the purchase flow to an ApiException code (see ApiException's CODE_ constants). */
object ApiExceptions {
    @JvmStatic
    fun from(e: Throwable): ApiException = fromThrowable(e)

    @JvmStatic
    fun fromThrowable(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is HttpException -> runCatching {
            GsonUtil.GsonToBean(e.response()?.errorBody()?.string(), BaseResult::class.java)?.let { ApiException(it.code, it.desc, e) }
        }.getOrNull() ?: ApiException(ApiException.CODE_NET_ERROR, e.message(), e)
        is SocketTimeoutException -> ApiException(ApiException.CODE_TIMEOUT, e.message, e)
        is IOException -> ApiException(ApiException.CODE_NET_ERROR, e.message, e)
        is JsonParseException, is JSONException -> ApiException(ApiException.CODE_JSON_PARSE_ERROR, e.message, e)
        else -> ApiException(ApiException.CODE_SERVER_ERROR, e.message, e)
    }
}
