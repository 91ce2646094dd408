/*
 * Builds a card tokenization request to the v2/tokenize path, whose body holds the payment method,
 * the card data and the context. It also adds an X-Request-ID header.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem as JsonMap

open class TokenizeRequest(
    private val requestId: String,
    private val paymentMethod: String,
    private val data: CardDetails,
    private val context: JsonMap
) : BaseRequest() {
    override fun params(): JsonMap {
        return JsonMap()
            .putString("method", paymentMethod)
            .put("data", data.toRequestParams())
            .put("context", context)
    }

    override fun targetPath(): String {
        return "v2/tokenize"
    }

    override fun headersExtra(): JsonMap {
        // Extends the base headers rather than replacing them.
        return super.headersExtra()
            .putString("X-Request-ID", requestId)
    }
}
