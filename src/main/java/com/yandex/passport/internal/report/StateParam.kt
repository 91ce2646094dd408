/*
 * Reports a bouncer model under the key state, as text produced by
 * BouncerModelFormatter.formatState.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelFormatter

private const val STATE_PARAM_NAME = "state"

internal class StateParam(state: BouncerModel) : ReportParam {

    override val name: String = STATE_PARAM_NAME

    /**
     * The model is formatted once, when this parameter is constructed, not when the report is
     * sent.
     */
    override val value: String = BouncerModelFormatter.formatState(state)
}
