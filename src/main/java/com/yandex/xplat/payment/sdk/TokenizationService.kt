package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import unnamed.CardDetails
import unnamed.CardTokenizer
import unnamed.PaymentEventReporter
import unnamed.Promise
import unnamed.TokenizeRequest

/**
 * The card backend's tokenization: card data, or a CVN alone, with the context the payment's or
 * verification's init gave, become a token (`v2/tokenize`); each request carries a new request id.
 */
class TokenizationService(
    private val requestId: () -> String,
    private val diehardBackendApi: DiehardBackendApi,
    private val eventReporter: PaymentEventReporter,
) : CardTokenizer {
    override fun tokenizeCard(card: CardDetails, context: MapJsonItem): Promise<TokenizeResponse> = tokenize(card, context)

    override fun tokenizeCvn(cvn: String, context: MapJsonItem): Promise<TokenizeResponse> =
        tokenize(CardDetails(null, null, null, null, cvn), context)

    private fun tokenize(data: CardDetails, context: MapJsonItem): Promise<TokenizeResponse> =
        diehardBackendApi.tokenize(TokenizeRequest(requestId(), METHOD, data, context)).flatMap {
            eventReporter.report(PaymentAnalyticsProvider.events.cardTokenized(it.id))
            resolve(it)
        }.recover {
            eventReporter.report(PaymentAnalyticsProvider.events.tokenizationFailed(it.message))
            reject(it)
        }

    private companion object {
        const val METHOD = "card"
    }
}
