package unnamed

import androidx.window.core.VerificationMode
import androidx.window.core.WindowStrictModeException

// Creates the `WindowStrictModeException` up front; [a] throws it, logs it or ignores it
// depending on the verification mode.
internal class StrictModeAssertion<T : Any>(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: Rz2,
    private val verificationMode: VerificationMode
) : zB4<T>() {
    /**
     * Built once, so every STRICT call of [a] throws this same exception instance.
     */
    private val violation: WindowStrictModeException =
        WindowStrictModeException(b(value, message)).apply {
            // Drop the top two stack frames.
            stackTrace = stackTrace.drop(2).toTypedArray()
        }

    /**
     * Always returns null. In STRICT mode it throws instead of returning.
     */
    override fun a(): T? {
        when (verificationMode) {
            VerificationMode.STRICT -> throw violation
            VerificationMode.LOG -> {
                logger.debug(tag, b(value, message))
            }
            VerificationMode.QUIET -> {}
        }

        return null
    }

    /**
     * Further conditions are ignored once a violation exists, so this is returned unchanged.
     */
    override fun c(message: String, condition: (T) -> Boolean): zB4<T> {
        return this
    }
}
