package unnamed

/** An experiment or feature flag whose state is fixed when it is built: an experiment model with no data. */
abstract class BaseFlag(enabled: Boolean) : LazyJsonModel<Unit>(enabled, NO_DATA) {
    @JvmName("isEnabledNow")
    fun isEnabled(): Boolean = isEnabled

    override fun parse(jsonData: ExperimentLogValue) = Unit

    private companion object {
        val NO_DATA = ExperimentLogValue("{}")
    }
}
