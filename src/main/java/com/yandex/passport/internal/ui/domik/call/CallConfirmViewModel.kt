/*
 * Drives the call-confirmation step by chaining two interactions. When SMS code sending succeeds
 * with a RegTrack, that track goes to phonish authentication. Phonish authentication reports a
 * screen success and passes the track and result to the domik router. Both interactions report
 * failures into the base model's errors. A registration listener turns use-case progress into the
 * loading state, errors into showError, and a sent confirmation into the phone-confirmation
 * screen.
 */
package com.yandex.passport.internal.ui.domik.call

import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.analytics.DomikScreenSuccessMessages
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.PhonishAuthInteraction
import com.yandex.passport.internal.interaction.SmsCodeSendingInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikFragmentRouter
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import com.yandex.passport.internal.usecase.StartRegistrationUseCase

internal class CallConfirmViewModel(
    domikLoginHelper: DomikLoginHelper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikRouter: DomikRouter,
    environmentDataMapper: EnvironmentDataMapper,
    private val regRouter: DomikFragmentRouter,
    private val statefulReporter: DomikStatefulReporter,
    private val startRegistrationUseCase: StartRegistrationUseCase
) : BaseDomikViewModel() {

    private val phoneConfirmationResult = SingleUpdateLiveData<PhoneConfirmationResult>()

    /**
     * The callback reports the phonish success message first and only then hands the track and
     * result to the router.
     */
    private val phonishInteraction = registerInteraction(
        PhonishAuthInteraction(domikLoginHelper, errors) { regTrack: RegTrack, domikResult: DomikResult ->
            statefulReporter.reportScreenSuccess(
                DomikScreenSuccessMessages.CallConfirm.successPhonishAuth
            )
            domikRouter.processPhonishAuthResult(regTrack, domikResult)
        }
    )

    /**
     * Success is wired by reference to processSuccessSms, so a confirmed code leads straight into
     * phonish authentication with the same RegTrack.
     */
    private val smsCodeSendingInteraction = registerInteraction(
        SmsCodeSendingInteraction(
            environmentDataMapper, smsCodeVerificationRequest, errors, this::processSuccessSms
        )
    )

    private val registrationListener = object : StartRegistrationUseCase.RegistrationListener {
        override fun onProgressChanged(inProgress: Boolean) {
            // The loading state follows the use case, on while work runs and off when it ends.
            setLoading(inProgress)
        }

        override fun onError(error: EventError) {
            showError(error)
        }

        override fun onPhoneConfirmationSent(
            regTrack: RegTrack,
            smsCodeSendingResult: PhoneConfirmationResult
        ) {
            statefulReporter.reportScreenSuccess(DomikScreenSuccessMessages.CallConfirm.smsSent)
            // Runs after the smsSent report and passes on the track and sending result delivered
            // by the use case.
            regRouter.showPhoneConfirmation(regTrack, smsCodeSendingResult, true)
        }
    }

    private fun processSuccessSms(regTrack: RegTrack) {
        phonishInteraction.start(regTrack)
    }
}
