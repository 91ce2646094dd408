/*
 * Defines two analytics events for loading the quark js script: a singleton marking the start, and
 * one per finished load that carries the elapsed milliseconds under "duration".
 */
package com.yandex.quark.js.analitics

import com.yandex.quark.analytics.PropsEvent

/** Analytics events of loading the quark js script. */
sealed class QuarkJsMetricaEvent(name: String, properties: Map<String, Any?> = emptyMap()) : PropsEvent(name, properties) {
    object QuarkJsScriptLoadingStartedEvent : QuarkJsMetricaEvent("QuarkJs.Script.LoadingStarted")
    class QuarkJsScriptLoadedEvent(durationMs: Long) :
        QuarkJsMetricaEvent("QuarkJs.Script.Loaded", mapOf("duration" to durationMs))
}
