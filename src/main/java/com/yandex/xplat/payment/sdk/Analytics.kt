/*
 * Collects payment context as sticky key-value params and forwards events to every analytics
 * reporter. Each setter writes one or more entries to additionalParamsHolder. reportEvent then
 * stamps each event with time and version, merges all stored params into its attributes and sends
 * it to each reporter in list order. traceExecution reports a start event at once, then a success
 * or error event with the elapsed time when the promise settles. Params are read at report time,
 * so setters must run before the events that need their values.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.eventus.common.EventusCommon
import com.yandex.xplat.eventus.common.EventusEvent
import com.yandex.xplat.eventus.common.LoggingEvent
import com.yandex.xplat.eventus.common.ValueMapBuilder
import unnamed.AnalyticsReporter
import unnamed.PaymentEventReporter
import unnamed.KeyValueStore
import unnamed.MapUtils
import unnamed.PaymentEnvironment
import unnamed.Promise

class Analytics(
    private val eventReporters: List<AnalyticsReporter>,
    private val additionalParamsHolder: KeyValueStore
) : PaymentEventReporter, PaymentEnvironment {

    /**
     * A null acquirer is ignored, so any value stored earlier stays attached to later events.
     */
    override fun setAcquirer(value: com.yandex.xplat.payment.sdk.Acquirer?) {
        value?.let {
            additionalParamsHolder.put(ParamKeys.acquirer(), value.toString())
        }
    }

    override fun trackEvent(event: EventusEvent) {
        reportEvent(event)
    }

    override fun setOrderId(value: String) {
        additionalParamsHolder.put(ParamKeys.orderId(), value)
    }

    override fun setMerchantName(value: String) {
        additionalParamsHolder.put(ParamKeys.merchantName(), value)
    }

    /**
     * Card amount is optional; when it is null, any card amount stored earlier is kept.
     */
    override fun setPaymentAmounts(total: String, card: String?, currency: String) {
        additionalParamsHolder.put(ParamKeys.totalAmount(), total)
        card?.let {
            additionalParamsHolder.put(ParamKeys.cardAmount(), it)
        }
        additionalParamsHolder.put(ParamKeys.currency(), currency)
    }

    override fun setSelectedBank(value: String?) {
        value?.let {
            additionalParamsHolder.put(ParamKeys.selectedBank(), it)
        }
    }

    override fun setInstanceType(id: String, type: com.yandex.xplat.payment.sdk.InstanceTypeForAnalytics) {
        additionalParamsHolder.put(ParamKeys.instanceId(), id)
        additionalParamsHolder.put(ParamKeys.instanceType(), type.toString())
    }

    override fun setOperationType(value: String) {
        additionalParamsHolder.put(ParamKeys.operationType(), value)
    }

    override fun setBankPackage(value: String) {
        additionalParamsHolder.put(ParamKeys.bankPackage(), value)
    }

    override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> {
        val start = EventusCommon.timeProvider.currentTimeMs()

        fun getTimespanParams(): ValueMapBuilder {
            // Worked timing: if start is 1000 ms and the promise settles at 1250 ms, the success
            // or error event carries a timespan of 250.
            val timespan = EventusCommon.timeProvider.currentTimeMs() - start
            return ValueMapBuilder.fromMap(mutableMapOf()).addTimespan(timespan)
        }

        reportEvent(event)
        // Reporting runs on a chained promise whose result is discarded; the caller gets back the
        // promise it passed in.
        promise.map { success ->
            reportEvent(event.success(getTimespanParams()))
        }.catchError { error ->
            reportEvent(event.error(error.message, getTimespanParams()))
        }
        return promise
    }

    override fun setAuthMethod(value: String) {
        additionalParamsHolder.put(ParamKeys.authMethod(), value)
    }

    override fun setPurchaseToken(value: String) {
        additionalParamsHolder.put(ParamKeys.purchaseToken(), value)
    }

    override fun setInitTime(value: String) {
        additionalParamsHolder.put(ParamKeys.initTime(), value)
    }

    private fun reportEvent(event: EventusEvent) {
        val attributes = event.attributes
        // Timestamp and version are written first, so stored params with the same keys are put
        // after them.
        MapUtils.putValue(attributes, "timestamp", EventusCommon.timeProvider.currentTimeMs())
        MapUtils.putValue(attributes, "version", EventusCommon.version)
        // additional params are merged into every reported event
        MapUtils.forEachEntry(additionalParamsHolder.get()) { value, key ->
            MapUtils.putValue(attributes, key, value)
        }
        // Every reporter receives the same attributes map, paired with the logging name built from
        // the event name.
        for (reporter in eventReporters) {
            reporter.reportEvent(Pair(LoggingEvent.eventName(event.name), attributes))
        }
    }
}
