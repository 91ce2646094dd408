/*
 * Reports login properties as formatted text under login_properties.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelFormatter

internal class LoginPropertiesParam(loginProperties: LoginProperties?) : ReportParam {
    override val name = "login_properties"
    /**
     * A null properties object yields the literal text null instead of an empty value.
     */
    override val value = loginProperties?.let { BouncerModelFormatter.format(it) } ?: "null"
}
