/*
 * Pairs the name "title" with the given text, implementing ReportParam directly.
 */
package com.yandex.passport.internal.report

internal class TitleParam(value: String) : ReportParam {
    override val name: String = "title"
    override val value: String = value
}
