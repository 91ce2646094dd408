package com.yandex.passport.internal.interaction

import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.ui.ErrorCodeMapper
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import com.yandex.passport.legacy.lx.Canceller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Checks the code the user typed for the track's phone: a confirmed track goes to [onSuccess], a
 * failure to [errors] as its error code. The view model that registers it cancels it when cleared.
 */
class SmsCodeSendingInteraction<T : BaseTrack>(
    private val environmentDataMapper: EnvironmentDataMapper,
    private val smsCodeVerificationRequest: SmsCodeVerificationRequest,
    private val errors: SingleUpdateLiveData<EventError>,
    private val onSuccess: (T) -> Unit,
) : Canceller {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val errorCodeMapper = ErrorCodeMapper()

    /** [resendAllowed] is carried as the callers pass it; the check does not read it. */
    fun verifySms(track: T, code: String, resendAllowed: Boolean) {
        scope.launch {
            smsCodeVerificationRequest.execute(
                SmsCodeVerificationRequest.Params(environmentDataMapper.map(track.environment), track.trackId!!, code)
            ).onSuccess { onSuccess(track) }
                .onFailure { errors.postValue(errorCodeMapper.exceptionToErrorCode(it)) }
        }
    }

    override fun cancel() = scope.cancel()
}
