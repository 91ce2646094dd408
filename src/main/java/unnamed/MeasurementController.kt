package unnamed

open class MeasurementController(
    measurementScheduler: MeasurementScheduler
) {

    private val scheduler = measurementScheduler

    private val state = MeasurementSession()

    private val listener = object : MeasurementScheduler.Listener {
        override fun onTimeout() = onTick()

        // Any state change resets the session, whatever the new state is.
        override fun onStateChanged(measurementState: MeasurementState) = reset()
    }

    fun start() {
        state.start()
        // The listener is added only after the session has started, so every callback sees a
        // started session.
        scheduler.addListener(listener)
    }

    private fun reset() = state.reset()

    private fun onTick() {
        // No action on timeout.
    }
}
