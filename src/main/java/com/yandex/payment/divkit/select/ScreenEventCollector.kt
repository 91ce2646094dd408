package com.yandex.payment.divkit.select

class ScreenEventCollector(
    private val viewModel: DKSelectViewModel
) : Emitter<Unit> {

    /**
     * Any emitted value dismisses the screen; the value itself is ignored.
     */
    override suspend fun emit(value: Unit) {
        viewModel.screenEvents.emit(SelectScreenEvents.Dismiss)
    }
}
