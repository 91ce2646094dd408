package com.yandex.quark.webchat.metrica

import com.yandex.quark.analytics.PropsEvent

/** Events of the web chat page's life: the URL it is sent to, its loading and its errors. */
internal sealed class PageLifecycleEvent(
    name: String,
    properties: Map<String, Any>,
) : PropsEvent(name, properties) {

    class UrlChanged(url: String) :
        PageLifecycleEvent(name = "webchat_page_url_changed", mapOf("url" to url))

    class Finished(url: String) :
        PageLifecycleEvent(name = "webchat_page_finished", mapOf("url" to url))

    class Error(code: Int, url: String, description: String) :
        PageLifecycleEvent(name = "webchat_page_error", mapOf("code" to code, "url" to url, "description" to description))
}
