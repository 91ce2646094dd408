package com.yandex.passport.internal.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import com.yandex.passport.legacy.lx.Canceller

/**
 * A screen's model with the two streams every screen shows: progress and errors (each value goes
 * to one observer once).
 */
open class BaseViewModel : ViewModel() {
    private val loading = SingleUpdateLiveData<Boolean>()
    private val errors = SingleUpdateLiveData<EventError>()

    fun loadingLiveData(): SingleUpdateLiveData<Boolean> = loading

    fun errorLiveData(): SingleUpdateLiveData<EventError> = errors

    /** The model's running background work, by id: a new task of an id cancels the one before it. */
    private val tasks = HashMap<Int, Canceller>()

    fun runTask(id: Int, canceller: Canceller) {
        tasks.put(id, canceller)?.cancel()
    }

    private val interactions = ArrayList<Canceller>()

    /** Ties [interaction] to this model: it is cancelled when the model is cleared. */
    fun <I : Canceller> interaction(interaction: I): I {
        interactions.add(interaction)
        return interaction
    }

    /** Writes what the model needs to resume after the screen is recreated; the base keeps nothing. */
    open fun saveState(bundle: Bundle) {}

    override fun onCleared() {
        tasks.values.forEach { it.cancel() }
        tasks.clear()
        interactions.forEach { it.cancel() }
        interactions.clear()
    }
}
