package com.yandex.passport.internal.ui.base

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData

/**
 * A screen's model with the two streams every screen shows: progress and errors (each value goes
 * to one observer once).
 */
open class BaseViewModel : ViewModel() {
    private val loading = SingleUpdateLiveData<Boolean>()
    private val errors = SingleUpdateLiveData<EventError>()

    fun loadingLiveData(): SingleUpdateLiveData<Boolean> = loading

    fun errorLiveData(): SingleUpdateLiveData<EventError> = errors
}
