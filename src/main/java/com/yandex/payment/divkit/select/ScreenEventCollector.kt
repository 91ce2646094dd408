/*
 * Turns each Unit from a flow into a Dismiss event on the view model's screenEvents.
 */
package com.yandex.payment.divkit.select

import kotlinx.coroutines.flow.FlowCollector

class ScreenEventCollector(
    private val viewModel: DKSelectViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        viewModel.screenEvents.emit(SelectScreenEvents.Dismiss)
    }
}
