/*
 * Exchanges a web-view cookie for a signed-in account in a coroutine and reports the outcome
 * through LiveData that AuthInWebViewFragment observes: the account on success, or a mapped error
 * code on failure.
 */
package com.yandex.passport.internal.ui.tv

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.ErrorCodeMapper
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.launch

internal class AuthInWebViewViewModel(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val eventReporter: EventReporter
) : BaseViewModel() {
    /**
     * The fragment also uses this mapper to turn error codes into message resources.
     */
    val errorMapper = ErrorCodeMapper()
    val account = SingleUpdateLiveData<MasterAccount>()

    fun authorizeByCookie(track: BaseTrack?, cookie: Cookie) {
        // Loading is switched on before the coroutine starts, and only the failure branch switches
        // it off.
        loadingLiveData().postValue(true)
        viewModelScope.launch {
            // The track is optional and its id may be null; both calls in the fragment pass null.
            val params = AuthByCookieUseCase.Params(
                cookie,
                AnalyticsFromValue.AUTH_IN_WEBVIEW,
                track?.trackId,
                timeout = 0L
            )
            val result = authByCookieUseCase.execute(params)
            result.onSuccess {
                account.postValue(it)
            }
            result.onFailure {
                loadingLiveData().postValue(false)
                val error = errorMapper.exceptionToErrorCode(it)
                errorLiveData().postValue(error)
                eventReporter.reportError(error)
            }
        }
    }
}
