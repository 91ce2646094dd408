package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.AuthFlowReporter

/**
 * Moves the sign-in screens on; built by the sign-in graph with the screens' shared view model.
 */
internal class DomikRouter(
    private val commonViewModel: DomikCommonViewModel,
    private val flagRepository: FlagRepository,
    private val loginProperties: LoginProperties,
    private val statefulReporter: DomikStatefulReporter,
    private val eventReporter: EventReporter,
    private val authFlowReporter: AuthFlowReporter,
) {

    /**
     * Ends the sign-in with [result]: the host gets it through the shared view model. May be called
     * off the main thread.
     */
    fun finishWithResult(authTrack: AuthTrack?, result: DomikResult) {
        commonViewModel.resultEvent.postValue(result)
    }

    /** A registration's phonish account is signed in: the sign-in ends with it. May be called off the main thread. */
    fun processPhonishAuthResult(regTrack: RegTrack, result: DomikResult) {
        finishWithResult(regTrack.toAuthTrack(), result)
    }
}
