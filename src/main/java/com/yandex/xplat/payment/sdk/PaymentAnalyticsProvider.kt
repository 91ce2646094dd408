package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.eventus.common.EventusEvent
import com.yandex.xplat.eventus.common.ValueMapBuilder

/**
 * Factory of analytics events
 */
internal class PaymentAnalyticsProvider {
    internal companion object PaymentAnalyticsEventFactory {
        val events = PaymentAnalyticsEvents()

        /** The factory itself, the name its callers reach it under. */
        val factory get() = this

        /**
         * @param params Custom parameters to enrich event params
         */
        fun createEvent(eventName: String, params: MapJsonItem = MapJsonItem()): EventusEvent {
            // The custom params become the event's value map. The default empty MapJsonItem gives
            // an event with no extra params.
            return EventusEvent.create(eventName, ValueMapBuilder.fromMap(params.asMap()))
        }
    }
}
