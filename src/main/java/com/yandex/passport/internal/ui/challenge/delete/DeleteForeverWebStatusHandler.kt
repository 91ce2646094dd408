/*
 * Reports a Boolean result for the delete-forever web flow, read from the status query parameter
 * of the return URL.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.ui.common.web.WebStatusHandler

class DeleteForeverWebStatusHandler private constructor(
    private val startUrl: String,
    private val returnUrl: String
) : WebStatusHandler<Boolean>() {

    override fun getStartUrl() = startUrl

    override fun getReturnUrl() = returnUrl

    override fun isCompleted(): Boolean = super.isCompleted()

    /**
     * Only status=success yields true; cancel, close and any other value all yield false.
     */
    override fun String.checkStatus(): Boolean = when (UrlUtils.getQueryParameter(this, "status")) {
        "success" -> true
        "cancel" -> false
        "close" -> false
        else -> false
    }

    override fun parseResult(returnUrl: String): Boolean {
        return returnUrl.checkStatus()
    }

    private companion object
}
