package unnamed

/** An experiment or feature flag whose state is fixed when it is built. */
abstract class BaseFlag(private val enabled: Boolean) {
    @get:JvmName("isEnabledValue")
    open val isEnabled: Boolean get() = enabled

    open fun isEnabled(): Boolean = enabled
}
