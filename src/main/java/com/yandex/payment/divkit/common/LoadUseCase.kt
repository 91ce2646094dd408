/*
 * Loads a DivKit card as template and card JSON from the repository on a background context and
 * parses it into DivData, reporting a request event and its success or error. If loading throws
 * any exception, or parsing throws a ParsingException, the caller's predefined template and card
 * pair is parsed instead.
 */
package com.yandex.payment.divkit.common

import com.yandex.div.json.ParsingException
import com.yandex.div2.DivData
import com.yandex.xplat.eventus.common.EventusEvent
import com.yandex.xplat.eventus.common.ValueMapBuilder
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import com.yandex.xplat.payment.sdk.DivCardJson
import kotlin.coroutines.CoroutineContext
import unnamed.DivCardParams
import unnamed.DivParsingEnvironment
import unnamed.DivRepository
import unnamed.PaymentEventReporter
import unnamed.TemplateCardPair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUseCase(
    private val repository: DivRepository,
    private val eventReporter: PaymentEventReporter,
    private val dispatcher: CoroutineContext = Dispatchers.Default
) {

    suspend fun loadOrGetPredefine(
        parsingEnvironment: DivParsingEnvironment,
        request: DivCardParams,
        predefineFun: suspend () -> TemplateCardPair
    ): DivData {
        val event: EventusEvent = PaymentAnalyticsProvider.events.divCardRequested(request.template)
        eventReporter.report(event)
        // Falls back to the predefined card when the remote one cannot be loaded
        val templateCardPair: TemplateCardPair = withContext(this.dispatcher) {
            try {
                // Any exception here, including from the getJSONObject calls below, leads to the
                // catch block.
                val result = repository.load(request.toJson())
                eventReporter.report(event.success(ValueMapBuilder.fromMap(emptyMap<String, Any?>())))
                val templates = result.getJSONObject("templates")
                val card = result.getJSONObject("card")
                TemplateCardPair(templates, card)
            } catch (e: Exception) {
                eventReporter.report(
                    event.error(
                        e.message ?: e.toString(), ValueMapBuilder.fromMap(emptyMap<String, Any?>())
                    )
                )
                // Returns the predefined pair as the value of withContext, so parsing below treats
                // it like a loaded pair.
                return@withContext predefineFun()
            }
        }

        // Parsing runs on the caller's context, not on the dispatcher.
        try {
            parsingEnvironment.parseTemplates(templateCardPair.templates)
            return DivData.fromJson(parsingEnvironment, templateCardPair.cards)
        } catch (e: ParsingException) {
            // A parse failure is reported as a rendering error for the primary card, separately
            // from the request event.
            val event2 = PaymentAnalyticsProvider.events.divCardRendered(
                    request.template,
                    DivCardJson.PRIMARY,
                    ""
                )
            eventReporter.report(event2.error(e.message ?: e.toString(), ValueMapBuilder.fromMap(emptyMap<String, Any?>())))
            // This fallback is not guarded, so a ParsingException from the predefined pair reaches
            // the caller.
            val uiTemplateCardPair: TemplateCardPair = predefineFun()
            parsingEnvironment.parseTemplates(uiTemplateCardPair.templates)
            return DivData.fromJson(parsingEnvironment, uiTemplateCardPair.cards)
        }
    }
}
