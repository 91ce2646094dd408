/*
 * Reports a badge list under badges, joined into one string by formatBadges.
 */
package com.yandex.passport.internal.report

internal class BadgesParam(badges: List<String>) : ReportParam {
    override val name = "badges"
    override val value = formatBadges(badges)
}
