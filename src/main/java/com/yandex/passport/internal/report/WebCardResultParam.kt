/*
 * Reports a web card result under the name result, using the result's toString text.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.sloth.webcard.WebCardResult

internal class WebCardResultParam(result: WebCardResult) : ReportParam {
    override val name = "result"
    override val value = result.toString()
}
