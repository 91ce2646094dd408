package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.entities.ConfirmMethod
import com.yandex.passport.internal.ui.ErrorCodeMapper
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import kotlinx.coroutines.withContext

/**
 * Sends a confirmation code by SMS to the track's phone, in the language the backend suggests (the
 * device's where it suggests none) and to the track's suggested country. The outcome goes to the
 * params' callbacks: the backend's SMS limit to [Params.onSmsOverLimit], any other failure to
 * [Params.onError] as its error code.
 */
internal class RequestSmsUseCase<T : BaseTrack>(
    private val smsCodeSendingUseCase: SmsCodeSendingUseCase,
    private val contextUtils: ContextUtils,
    private val errorCodeMapper: ErrorCodeMapper,
    private val suggestedLanguageUseCase: SuggestedLanguageUseCase,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /** [resendAllowed] is carried for the caller's code check; sending does not read it. */
    class Params<T : BaseTrack>(
        val track: T,
        val language: String?,
        val resendAllowed: Boolean,
        val onSuccess: (T, PhoneConfirmationResult) -> Unit,
        val onSmsOverLimit: (T) -> Unit,
        val onError: (EventError) -> Unit,
        val onLoading: (Boolean) -> Unit,
    )

    suspend operator fun invoke(params: Params<T>) = withContext(coroutineDispatchers.io) {
        val track = params.track
        params.onLoading(true)
        try {
            val trackId = track.trackId!!
            val language = suggestedLanguageUseCase(SuggestedLanguageUseCase.Params(track.environment, params.language))
                .getOrDefault(contextUtils.language)
            val country = countrySuggestionUseCase.execute(CountrySuggestionUseCase.Params(track.environment, trackId))
                .getOrNull()
            val result = smsCodeSendingUseCase.execute(
                SmsCodeSendingUseCase.Params(
                    track.environment,
                    trackId,
                    track.phoneNumber,
                    language,
                    country,
                    ConfirmMethod.BY_SMS,
                    track is AuthTrack,
                )
            ).getOrThrow()
            params.onSuccess(track, result)
        } catch (e: Exception) {
            val error = errorCodeMapper.exceptionToErrorCode(e)
            if (error.errorCode == SMS_LIMIT_EXCEEDED) params.onSmsOverLimit(track) else params.onError(error)
        } finally {
            params.onLoading(false)
        }
    }

    companion object {
        /** The backend's error code for a phone that has been sent too many codes (chosen: no file names it). */
        const val SMS_LIMIT_EXCEEDED = "sms_limit.exceeded"
    }
}
