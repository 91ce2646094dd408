package com.yandex.xplat.eventus.common

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.MapJsonItem
import unnamed.JsonBoolean
import unnamed.JsonNumber
import unnamed.JsonStringItem

/** An analytics event: its name and attributes. success/error make the follow-up events of a traced call. */
class EventusEvent private constructor(val name: String, val attributes: MutableMap<String, Any?>) {
    fun success(params: ValueMapBuilder = ValueMapBuilder.fromMap(emptyMap<String, Any?>())): EventusEvent =
        EventusEvent(name + "_success", (attributes + params.build()).toMutableMap())

    fun error(message: String, params: ValueMapBuilder): EventusEvent =
        EventusEvent(name + "_error", (attributes + params.build() + ("error" to message)).toMutableMap())

    /** The event's outcomes, with no further attributes. */
    fun failed(): EventusEvent = EventusEvent(name + "_error", attributes.toMutableMap())
    fun succeeded(): EventusEvent = EventusEvent(name + "_success", attributes.toMutableMap())

    /** Reports this event and the outcome of the promise through the app's reporter, if one is set. */
    fun <T> traceExecution(promise: unnamed.Promise<T>): unnamed.Promise<T> =
        EventusCommon.reporter?.traceExecution(this, promise) ?: promise

    companion object {
        fun create(name: String, params: ValueMapBuilder): EventusEvent = EventusEvent(name, params.build())
    }
}

/** Builds an event's attribute map. */
class ValueMapBuilder private constructor(private val values: MutableMap<String, Any?>) {
    fun addTimespan(ms: Long): ValueMapBuilder = apply { values["timespan"] = ms }
    fun build(): MutableMap<String, Any?> = values.toMutableMap()

    companion object {
        fun fromMap(map: Map<String, Any?>): ValueMapBuilder = ValueMapBuilder(map.toMutableMap())
        fun fromMap(map: MapJsonItem): ValueMapBuilder =
            ValueMapBuilder(map.asMapOfItems().mapValues { plain(it.value) }.toMutableMap())

        private fun plain(item: JsonItem): Any? = when (item) {
            is JsonStringItem -> item.value
            is JsonBoolean -> item.value
            is JsonNumber -> item.getValue()
            is com.yandex.xplat.common.IntegerJsonItem -> item.value
            else -> item.toString()
        }
    }
}

/** The event as handed to a reporter. */
class LoggingEvent(val name: String, val attributes: Map<String, Any?>) {
    companion object {
        fun eventName(name: String): String = name
    }
}

interface TimeProvider {
    fun currentTimeMs(): Long
}

object EventusCommon {
    var timeProvider: TimeProvider = object : TimeProvider {
        override fun currentTimeMs(): Long = System.currentTimeMillis()
    }
    const val version: String = "1"

    /** Where events traced outside a component go. */
    @Volatile
    var reporter: unnamed.PaymentEventReporter? = null
}
