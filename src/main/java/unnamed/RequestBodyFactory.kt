/*
 * Picks a request body builder from the encoding kind. URL encoding uses a builder that also
 * depends on the HTTP method, while JSON encoding ignores the method.
 */
package unnamed

import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.RequestEncodingKind
import com.yandex.xplat.common.MapJsonItem

object RequestBodyFactory {
    /**
     * Reached only through getBodylessMethods; createRequestBody does not consult it.
     */
    private val BODYLESS_METHODS = setOf("GET", "HEAD", "DELETE")

    fun createRequestBody(
        jsonSerializer: ItemCodec,
        encoding: RequestEncoding,
        method: NetworkMethod,
        params: MapJsonItem
    ): RequestContent {
        return when (encoding.kind) {
            RequestEncodingKind.url -> RequestBodyBuilder.MethodAwareBodyBuilder(method, jsonSerializer).buildRequest(params)
            RequestEncodingKind.json -> RequestBodyBuilder.JsonBodyBuilder(jsonSerializer).buildRequest(params)
        }
    }

    fun getBodylessMethods(): Set<String> = BODYLESS_METHODS

}
