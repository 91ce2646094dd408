package unnamed

/** An experiment or feature flag whose state is fixed when it is built. */
abstract class BaseFlag(private val enabled: Boolean) {
    open val isEnabled: Boolean get() = enabled

    @JvmName("isEnabledNow")
    fun isEnabled(): Boolean = isEnabled
}
