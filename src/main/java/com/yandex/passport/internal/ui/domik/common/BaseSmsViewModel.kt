/*
 * Drives an SMS code screen for a track type T. Resending asks the use case for a new code on the
 * IO dispatcher and posts the result to a single-update live data. Verification goes through a
 * registered interaction that calls onPhoneConfirmed on success. Subclasses implement
 * onPhoneConfirmed and may override resendAllowed, which both paths pass along.
 */
package com.yandex.passport.internal.ui.domik.common

import androidx.lifecycle.viewModelScope
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.interaction.SmsCodeSendingInteraction
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.AuthFlowReporter
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base ViewModel for screens with SMS verification (e.g. phone confirmation).
 * @param smsCodeVerificationRequest request of sms code verification
 */
internal abstract class BaseSmsViewModel<T : BaseTrack>(
    environmentDataMapper: EnvironmentDataMapper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    private val requestSmsUseCase: RequestSmsUseCase<T>,
    private val phonishReporter: AuthFlowReporter,
    private val loginProperties: LoginProperties,
) : BaseDomikViewModel(), TextRequest.Listener<T> {

    /**
     * Defaults to false. It is read only when resendSms or verifySms runs, after construction, so
     * a subclass override takes effect.
     */
    protected open val resendAllowed: Boolean = false
    private val resultLiveData = SingleUpdateLiveData<PhoneConfirmationResult>()
    /**
     * Built with the base class's errors and with onPhoneConfirmed as its success callback.
     */
    private val verifySmsInteraction: SmsCodeSendingInteraction<T> = registerInteraction(SmsCodeSendingInteraction(
        environmentDataMapper,
        smsCodeVerificationRequest,
        errors,
        ::onPhoneConfirmed,
    ))

    protected abstract fun onPhoneConfirmed(authTrack: T)

    override fun resendSms(authTrack: T) {
        // The request runs on the IO dispatcher, so the result is delivered with postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // When the SMS limit is exceeded, the flow goes to onPhoneConfirmed, the same step a
            // verified code reaches.
            requestSmsUseCase(
                RequestSmsUseCase.Params(
                    track = authTrack,
                    language = null,
                    resendAllowed,
                    onSuccess = { _, result -> resultLiveData.postValue(result) },
                    onSmsOverLimit = { onPhoneConfirmed(it) },
                    onError = { showError(it) },
                    onLoading = { setLoading(it) },
                )
            )
        }
    }

    override fun verifySms(authTrack: T, code: String) {
        verifySmsInteraction.verifySms(authTrack, code, resendAllowed)
    }

    /**
     * Returns the same instance on every call, so observers always see the results that resendSms
     * posts.
     */
    override fun getResultLiveData(): SingleUpdateLiveData<PhoneConfirmationResult> {
        return resultLiveData
    }
}
