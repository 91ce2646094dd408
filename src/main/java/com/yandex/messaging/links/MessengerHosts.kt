package com.yandex.messaging.links

import android.net.Uri
import com.yandex.messaging.MessengerEnvironment
import unnamed.YaMessengerPlugin

/**
 * The web hosts whose http(s) links the messenger opens in this environment: the web host the host
 * app configured for it (production or testing), or null when none is configured.
 */
fun MessengerEnvironment.messengerHosts(): Set<String>? {
    val web = YaMessengerPlugin.hosts.webUrl ?: return null
    val configured = accept(object : MessengerEnvironment.Visitor<String?> {
        override fun getProductionHost(): String? = web.production
        override fun getFallbackTestingHost(): String? = web.testing
        override fun getDefaultHost(): String? = web.production
    }) ?: return null
    val host = if (configured.contains("://")) Uri.parse(configured).host else configured
    return host?.let { setOf(it) }
}
