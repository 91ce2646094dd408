package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.common.url.UrlUtils

/** What the web card asks of its screen. */
internal sealed interface WebCardEvent {
    /** Open [url] in a browser; [isWebViewClosed]: the card's web view is gone by then. */
    data class OpenUrl(val url: UrlUtils, val isWebViewClosed: Boolean) : WebCardEvent

    /** The card could not start or run. */
    data class Failure(val throwable: Throwable) : WebCardEvent
}
