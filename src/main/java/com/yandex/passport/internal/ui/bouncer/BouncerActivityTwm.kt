/*
 * Keeps the bouncer model alive as a ViewModel, with its coroutine context taken from
 * viewModelScope. The model component comes from the process-wide DI graph and is attached at
 * construction. bind then links a wish source and a renderer to that model. One shared EventLogger
 * times the flow.
 */
package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.common.mvi.Renderer
import com.yandex.passport.common.mvi.WishSource
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.report.EventLogger
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext

internal class BouncerActivityTwm : ViewModel(), CoroutineScope {

    val timeTracker: EventLogger = EventLogger()

    /**
     * Built once per ViewModel; the holder passes the component the same timeTracker that
     * reportTimeTracker and resetTimeTracker use.
     */
    private val loginComponent: BouncerModelComponent = DiGraphHolder.getPassportProcessGlobalComponent().createLoginModelComponent(TwmTimeTrackerHolder(this, timeTracker))

    init {
        loginComponent.model.attach(this)
    }

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    suspend fun bind(source: WishSource<BouncerWish>, renderer: Renderer<BouncerState>) {
        // Scope of the calling coroutine, not of this object.
        val scope = CoroutineScope(kotlin.coroutines.coroutineContext)
        val model = loginComponent.model
        // Both collectors are children of the caller's job, so cancelling the caller stops them,
        // and bind returns without waiting for either.
        scope.launch { model.consumeWishes(source) }
        scope.launch { model.renderStates(renderer) }
    }

    fun reportTimeTracker(reporter: (EventLogger) -> Unit) {
        // The reporter runs only when timing has started, but finish is called in both cases.
        if (timeTracker.isStarted()) reporter(timeTracker)
        timeTracker.finish()
    }

    fun resetTimeTracker() {
        timeTracker.reset()
    }

    class TwmTimeTrackerHolder(private val twm: BouncerActivityTwm, val timeTracker: EventLogger)
}
