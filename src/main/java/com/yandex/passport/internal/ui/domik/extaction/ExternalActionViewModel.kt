/*
 * Signs the user in with a cookie from an external action, then either finishes the Domik flow
 * with the resulting account or reports an error. authorizeByCookie shows progress and runs the
 * cookie use case on the IO dispatcher inside viewModelScope, so the work is cancelled when the
 * view model is cleared.
 */
package com.yandex.passport.internal.ui.domik.extaction

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.DomikScreenSuccessMessages
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.launch

internal class ExternalActionViewModel(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val eventReporter: EventReporter,
    private val domikRouter: DomikRouter,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val statefulReporter: DomikStatefulReporter
) : BaseDomikViewModel() {
    /**
     * A null authTrack gives the request a null trackId, and the router then receives null as the
     * track.
     */
    fun authorizeByCookie(authTrack: AuthTrack?, cookie: Cookie) {
        showProgressData.postValue(true)
        viewModelScope.launch(coroutineDispatchers.io) {
            val request = AuthByCookieUseCase.Params(
                cookie = cookie,
                from = AnalyticsFromValue.externalAction,
                trackId = authTrack?.trackId,
                timeout = 0L
            )
            // On success progress is never hidden; the screen is finished instead. The login
            // action is always recorded as PASSWORD.
            authByCookieUseCase.execute(request).onSuccess { account ->
                statefulReporter.reportScreenSuccess(DomikScreenSuccessMessages.ExternalAction.authSuccess)
                domikRouter.finishWithResult(
                    authTrack,
                    DomikResult.create(
                        account,
                        null,
                        PassportLoginAction.PASSWORD
                    )
                )
            }.onFailure { exception ->
                showProgressData.postValue(false)
                // This runs on the IO thread, so the error code reaches observers through
                // postValue rather than a direct set.
                val errorCode = errorMapper.exceptionToErrorCode(exception)
                errorCodeEvent.postValue(errorCode)
                eventReporter.reportError(errorCode)
            }
        }
    }
}
