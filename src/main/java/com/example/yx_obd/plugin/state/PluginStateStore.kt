package com.example.yx_obd.plugin.state

import unnamed.SchedulerProvider
import unnamed.mz
import unnamed.ug3

class PluginStateStore (
        private val schedulers: SchedulerProvider
) {
    private val stateRelay = mz.l1<PluginState>(PluginState.Idle)
    /**
     * Throws if the relay holds no value.
     */
    val state: PluginState get() = stateRelay.m1()!!
    fun observeState(): ug3<PluginState> = stateRelay.n0(schedulers.ui)
    fun setState(value: PluginState) = stateRelay.c(value)
}
