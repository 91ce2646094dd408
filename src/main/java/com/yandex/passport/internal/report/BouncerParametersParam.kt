/*
 * Turns optional bouncer parameters into a report parameter keyed bouncer_parameters, using the
 * text that BouncerModelFormatter produces.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerModelFormatter
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters

private const val BOUNCER_PARAMETERS_PARAM_NAME = "bouncer_parameters"

internal class BouncerParametersParam(bouncerParameters: BouncerParameters?) : ReportParam {

    override val name: String = BOUNCER_PARAMETERS_PARAM_NAME

    /**
     * A null argument becomes the literal text "null", so the parameter is still present when
     * there are no parameters. Formatting runs once, when the object is constructed.
     */
    override val value: String =
        bouncerParameters?.let { BouncerModelFormatter.formatParameters(it) } ?: "null"
}
