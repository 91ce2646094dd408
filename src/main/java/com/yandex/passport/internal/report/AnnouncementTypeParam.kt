/*
 * A report param carrying an announcement's type under the name type.
 */
package com.yandex.passport.internal.report

internal class AnnouncementTypeParam(value: String) : ReportParam {
    override val name: String = "type"
    override val value: String = value
}
