/*
 * A single shared parameter that always reports the fixed library version string under am_version.
 */
package com.yandex.passport.internal.report

internal object AmVersionParam : ReportParam  {

    private val VERSION = "7.46.7"
    private val NAME = "am_version"

    override val name: String
        get() = NAME

    override val value: String
        get() = VERSION
}
