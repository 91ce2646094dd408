package com.yandex.payment.divkit.repository

import com.yandex.xplat.eventus.common.EventusEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.DivRepository
import unnamed.PaymentEventReporter
import unnamed.RenderApi

/**
 * Asks the layout server to render a card (POST render with the card's parameters as JSON). A reply
 * that is not a success, or has no body, is an error.
 */
class DivKitRepositoryImpl(
    private val api: RenderApi,
    private val eventReporter: PaymentEventReporter,
) : DivRepository {

    override suspend fun load(params: JSONObject): JSONObject {
        val response = api.renderPage(params.toString().toRequestBody("application/json".toMediaType()))
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("Layout server answered ${response.code()}")
        }
        return JSONObject(body.string())
    }
}
