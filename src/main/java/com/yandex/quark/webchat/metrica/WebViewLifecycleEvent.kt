/*
 * Analytics events for WebView lifecycle stages: creation carries a version property, while
 * attach, detach, resume, pause and destroy are singletons with no properties.
 */
package com.yandex.quark.webchat.metrica

import com.yandex.quark.analytics.PropsEvent

internal sealed class WebViewLifecycleEvent(
    name: String,
    properties: Map<String, Any>,
) : PropsEvent(name, properties) {

    /**
     * Data class, so two Created events with the same version compare equal.
     */
    data class Created(val version: String) :
        WebViewLifecycleEvent(name = "webchat_webview_created", mapOf("version" to version))

    data object Attached :
        WebViewLifecycleEvent(name = "webchat_webview_attached", emptyMap())

    data object Detached :
        WebViewLifecycleEvent(name = "webchat_webview_detached", emptyMap())

    data object Resumed :
        WebViewLifecycleEvent(name = "webchat_webview_resumed", emptyMap())

    data object Paused :
        WebViewLifecycleEvent(name = "webchat_webview_paused", emptyMap())

    data object Destroyed :
        WebViewLifecycleEvent(name = "webchat_webview_destroyed", emptyMap())
}
