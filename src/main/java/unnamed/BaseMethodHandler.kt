package unnamed

abstract class BaseMethodHandler {
    abstract val name: String

    /** Whether the handler may be called; GetIntegerMethod states it, the others take this. */
    open val isEnabled: Boolean = true
}
