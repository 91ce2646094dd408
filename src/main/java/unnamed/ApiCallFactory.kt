package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.yandex.messaging.core.net.ApiResponse
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Builds the messenger backend's calls: a method's parameters as a JSON body, and the answer's `data`
 * read back. The first commit names the methods but gives no host or path for them; the request is
 * tagged with its method.
 */
class ApiCallFactory(private val moshi: Moshi) {

    fun newCall(method: String, params: Any): Request.Builder {
        val body = moshi.adapter(params.javaClass).toJson(params)
        return Request.Builder().tag(String::class.java, method).post(body.toRequestBody(JSON))
    }

    fun <T> parseApiResponse(method: String, type: Class<T>, response: Response): ApiResult<T> {
        val body = response.body?.string()
        if (!response.isSuccessful || body == null) {
            return ApiResult.error(ApiResult.Error(IOException("$method: HTTP ${response.code}")))
        }
        val adapter = moshi.adapter<ApiResponse<T>>(Types.newParameterizedType(ApiResponse::class.java, type))
        val data = adapter.fromJson(body)?.data
            ?: return ApiResult.error(ApiResult.Error(IOException("$method: no data")))
        return ApiResult.success(data)
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
