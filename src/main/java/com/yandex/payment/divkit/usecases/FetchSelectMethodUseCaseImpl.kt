package com.yandex.payment.divkit.usecases

import com.google.gson.Gson
import com.yandex.xplat.eventus.common.ValueMapBuilder
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.JsonAssetReader
import unnamed.DivCardParams
import unnamed.DivRepository
import unnamed.PaymentEventReporter
import unnamed.FetchSelectMethodUseCase
import unnamed.PaymentOptions
import unnamed.StringResolver

/**
 * The select screen's layout: asked of the layout server with the screen's options (Gson) as the
 * request's data, or the layout bundled with the app when the server's cannot be had; each request
 * is reported (`div_card_requested`, _success/_error). A layout without templates or card counts
 * as failed.
 */
class FetchSelectMethodUseCaseImpl(
    private val repository: DivRepository,
    private val assetReader: JsonAssetReader,
    private val gson: Gson,
    private val resourceProvider: StringResolver,
    private val eventReporter: PaymentEventReporter,
) : FetchSelectMethodUseCase {

    override suspend fun fetch(options: PaymentOptions): JSONObject {
        val event = PaymentAnalyticsProvider.events.divCardRequested(DivCardForAnalytics.SELECT)
        eventReporter.report(event)
        return withContext(Dispatchers.IO) {
            try {
                val card = repository.load(DivCardParams(DivCardForAnalytics.SELECT, arg = JSONObject(gson.toJson(options))).toJson())
                card.getJSONObject("templates")
                card.getJSONObject("card")
                eventReporter.report(event.success(ValueMapBuilder.fromMap(emptyMap<String, Any?>())))
                card
            } catch (e: Exception) {
                eventReporter.report(event.error(e.message ?: e.toString(), ValueMapBuilder.fromMap(emptyMap<String, Any?>())))
                assetReader.read(PREDEFINED)
            }
        }
    }

    private companion object {
        const val PREDEFINED = "select_screen.json"
    }
}
