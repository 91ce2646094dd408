/*
 * Holds a single internal histogram name as a compile-time string constant.
 */
package com.yandex.quark.js.histograms

internal object HistogramName {
    const val QUARK_JS_SCRIPT_LOADED = "WebChat.QuarkJs.Loaded"
}
