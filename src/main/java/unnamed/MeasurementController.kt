package unnamed

open class MeasurementController(
    measurementScheduler: MeasurementScheduler
) {

    private val scheduler = measurementScheduler

    private val state = MeasurementSession()

    private val listener = object : MeasurementScheduler.Listener {
        override fun onReset() = onTick()

        // Any measure request resets the session, whatever the state is.
        override fun onMeasure(measurementState: MeasurementState) = reset()
    }

    fun start() {
        state.start()
        // The listener is added only after the session has started, so every callback sees a
        // started session.
        scheduler.start(listener)
    }

    private fun reset() = state.reset()

    private fun onTick() {
        // No action on timeout.
    }
}
