/*
 * Turns a parameter map into request content in one of two ways. The method-aware builder sends
 * bodyless methods their parameters as a plain map and all other methods a form-encoded body. The
 * JSON builder serializes the parameters with the shared codec into an application/json body.
 */
package unnamed

import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.jsonItemToAny

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal sealed class RequestBodyBuilder(
    val jsonSerializer: ItemCodec,
) {
    class MethodAwareBodyBuilder(private val method: NetworkMethod, jsonSerializer: ItemCodec) : RequestBodyBuilder(jsonSerializer) {
        fun buildRequest(params: MapJsonItem): RequestContent {
            // Only the HTTP method decides which form is used; the params themselves are not
            // inspected.
            return if (method.raw() in RequestBodyFactory.getBodylessMethods()) {
                val bodyMap = jsonItemToAny(params) as Map<String, *>
                RequestContent(bodyMap, null)
            } else {
                val requestBody = buildBody(params)
                RequestContent(emptyMap(), requestBody)
            }
        }

        private fun buildBody(params: MapJsonItem): RequestBody {
            val formBodyBuilder = FormBody.Builder()
            val bodyParams = (jsonItemToAny(params) as Map<String, *>).toMap()

            for ((key, value) in bodyParams) {
                // Parameters whose value converts to null are skipped rather than sent empty.
                val valueString = value.anyToString() ?: continue
                formBodyBuilder.add(key, valueString)
            }

            return formBodyBuilder.build()
        }
    }

    class JsonBodyBuilder(jsonSerializer: ItemCodec) : RequestBodyBuilder(jsonSerializer) {
        fun buildRequest(params: MapJsonItem): RequestContent {
            val requestBody = buildBody(params)
            return RequestContent(emptyMap(), requestBody)
        }

        private fun buildBody(params: MapJsonItem): RequestBody {
            val body = jsonSerializer.serialize(params)
            // A serialization failure is logged and an empty JSON body is sent instead of failing
            // the call.
            val bodyString = if (body.isError()) {
                Logger.error("Error building JSON POST request body: ${body.getError().message}")
                ""
            } else {
                body.getValue()
            }
            return bodyString.toRequestBody("application/json".toMediaType())
        }
    }
}
