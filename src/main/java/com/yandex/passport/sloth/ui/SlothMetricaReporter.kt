/*
 * Forwards metrica events to an interactor attached later through the mutable interactor field.
 * Until one is set, events are dropped and only an error is logged.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.sloth.SlothMetricaEvent

internal class SlothMetricaReporter {
    var interactor: SlothInteractor? = null

    fun report(event: SlothMetricaEvent) {
        interactor?.run {
            reportMetrica(event)
        } ?: run {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "interactor is not ready")
            }
        }
    }
}
