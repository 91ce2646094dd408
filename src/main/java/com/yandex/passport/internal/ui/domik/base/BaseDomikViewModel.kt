package com.yandex.passport.internal.ui.domik.base

import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.DomikErrorMapper
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import com.yandex.passport.legacy.lx.Canceller

/**
 * The base of the sign-in screens' view models: the progress the screen shows and the error code it
 * reports, mapped by the screens' own error mapper.
 */
open class BaseDomikViewModel : BaseViewModel() {

    val errorMapper = DomikErrorMapper()

    /** Whether the screen shows its progress. */
    val showProgressData: SingleUpdateLiveData<Boolean>
        get() = loadingLiveData()

    /** The error the screen shows. */
    val errorCodeEvent: SingleUpdateLiveData<EventError>
        get() = errorLiveData()

    /** Where the screen's work reports its errors: the error the screen shows. */
    val errors: SingleUpdateLiveData<EventError>
        get() = errorLiveData()

    /** The base's [interaction] under the sign-in screens' name. */
    fun <I : Canceller> registerInteraction(interaction: I): I = this.interaction(interaction)

    /** May be called off the main thread. */
    fun showError(error: EventError) = errors.postValue(error)

    /** May be called off the main thread. */
    fun setLoading(loading: Boolean) = showProgressData.postValue(loading)
}
