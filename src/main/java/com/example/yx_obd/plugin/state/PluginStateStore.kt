/*
 * Holds the current plugin state in a subject seeded with Idle, so state reads always find a value
 * and new observers get the latest state on the ui scheduler.
 */
package com.example.yx_obd.plugin.state

import unnamed.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PluginStateStore (
        private val schedulers: SchedulerProvider
) {
    private val stateRelay = BehaviorSubject.createDefault<PluginState>(PluginState.Idle)
    val state: PluginState get() = stateRelay.value!!
    fun observeState(): Observable<PluginState> = stateRelay.observeOn(schedulers.ui)
    fun setState(value: PluginState) = stateRelay.onNext(value)
}
