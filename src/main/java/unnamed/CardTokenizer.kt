/*
 * Tokenizes full card details, or a CVN on its own, each with a JSON context, and returns a
 * promise.
 */
package unnamed

import com.yandex.xplat.payment.sdk.TokenizeResponse

interface CardTokenizer {
    fun tokenizeCard(
        card: CardDetails,
        context: com.yandex.xplat.common.MapJsonItem,
    ): Promise<TokenizeResponse>

    fun tokenizeCvn(
        cvn: String,
        context: com.yandex.xplat.common.MapJsonItem,
    ): Promise<TokenizeResponse>
}
