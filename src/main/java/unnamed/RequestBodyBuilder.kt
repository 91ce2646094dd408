package unnamed

import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.g
import com.yandex.xplat.common.h

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal sealed class RequestBodyBuilder(
    val jsonSerializer: ItemCodec,
) {
    class MethodAwareBodyBuilder(private val method: NetworkMethod, jsonSerializer: ItemCodec) : RequestBodyBuilder(jsonSerializer) {
        fun buildRequest(params: h): RequestContent {
            // Methods listed by getGetMethodNetworkRawValues send the params as a map with no
            // body. All other methods send a form body and an empty map.
            return if (method.raw() in getGetMethodNetworkRawValues()) {
                val bodyMap = g.c(params) as Map<String, *>
                RequestContent(bodyMap, null)
            } else {
                val requestBody = buildBody(params)
                RequestContent(emptyMap(), requestBody)
            }
        }

        private fun buildBody(params: h): RequestBody {
            val formBodyBuilder = FormBody.Builder()
            val bodyParams = (g.c(params) as Map<String, *>).toMap()

            for ((key, value) in bodyParams) {
                // Values for which anyToString gives null are left out of the form.
                val valueString = value.anyToString() ?: continue
                formBodyBuilder.a(key, valueString)
            }

            return formBodyBuilder.build()
        }
    }

    class JsonBodyBuilder(jsonSerializer: ItemCodec) : RequestBodyBuilder(jsonSerializer) {
        fun buildRequest(params: h): RequestContent {
            val requestBody = buildBody(params)
            return RequestContent(emptyMap(), requestBody)
        }

        private fun buildBody(params: h): RequestBody {
            val body = jsonSerializer.serialize(params)
            // A serialization failure does not abort the request. It is logged, and an empty
            // string is sent with the JSON media type.
            val bodyString = if (body.isError) {
                Logger.error("Error building JSON POST request body: ${body.tryGetError().message}")
                ""
            } else {
                body.tryGet()
            }
            return bodyString.toRequestBody(MediaType.a("application/json"))
        }
    }
}
