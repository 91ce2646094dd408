package com.yandex.passport.internal.ui.common.web

/**
 * A web page's flow as its handler sees it: the page it opens ([getStartUrl]), the address that
 * ends it ([getReturnUrl]), and the result read from that address ([parseResult]; [checkStatus]
 * reads a URL's status). No file gives a completion rule of the base's own: a handler is not
 * completed unless it says so.
 */
abstract class WebStatusHandler<T> {

    abstract fun getStartUrl(): String

    abstract fun getReturnUrl(): String

    open fun isCompleted(): Boolean = false

    abstract fun String.checkStatus(): T

    abstract fun parseResult(returnUrl: String): T
}
