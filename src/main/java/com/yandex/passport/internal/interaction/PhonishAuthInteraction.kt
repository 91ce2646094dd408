package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.ErrorCodeMapper
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import com.yandex.passport.legacy.lx.Canceller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Signs a registration's phonish account in once its phone is confirmed: the track and the sign-in's
 * result go to [onSuccess], a failure to [errors] as its error code. The view model that registers it
 * cancels it when cleared.
 */
class PhonishAuthInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val errors: SingleUpdateLiveData<EventError>,
    private val onSuccess: (RegTrack, DomikResult) -> Unit,
) : Canceller {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val errorCodeMapper = ErrorCodeMapper()

    fun start(regTrack: RegTrack) {
        scope.launch {
            runCatching { domikLoginHelper.registerPhonish(regTrack) }
                .onSuccess { onSuccess(regTrack, it) }
                .onFailure { errors.postValue(errorCodeMapper.exceptionToErrorCode(it)) }
        }
    }

    override fun cancel() = scope.cancel()
}
