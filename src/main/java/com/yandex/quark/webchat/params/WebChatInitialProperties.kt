package com.yandex.quark.webchat.params

import com.yandex.quark.contracts.theme.ThemeMode
import com.yandex.quark.webchat.header.HeaderMode
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * What the web chat page is opened with (as query parameters of its URL). A null locale means
 * the device's default locale at the time the URL is built.
 */
class WebChatInitialProperties(
    val isEmbedded: Boolean,
    val theme: ThemeMode?,
    locale: Locale?,
    val sourceApplication: String,
    val listenOnStart: Boolean = false,
    val headerMode: HeaderMode = if (isEmbedded) HeaderMode.Headless else HeaderMode.Headful,
    val startAliceDeeplink: AliceStartDeeplink? = null,
    val initialChatText: String? = null,
    val appStyle: String? = null,
) {
    private val localeOverride: Locale? = locale

    val locale: Locale
        get() = localeOverride ?: Locale.getDefault()

    /** An assistant deeplink the page runs once it has opened. */
    @Serializable
    data class AliceStartDeeplink(val deeplink: String)
}
