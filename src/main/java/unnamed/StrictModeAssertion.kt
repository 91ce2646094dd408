@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.window.core.Logger as WindowLogger
import androidx.window.core.SpecificationComputer
import androidx.window.core.VerificationMode
import androidx.window.core.WindowStrictModeException

// Creates the `WindowStrictModeException` up front; [compute] throws it, logs it or ignores it
// depending on the verification mode.
internal class StrictModeAssertion<T : Any>(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: WindowLogger,
    private val verificationMode: VerificationMode
) : SpecificationComputer<T>() {
    /**
     * Built once, so every STRICT call of [compute] throws this same exception instance.
     */
    private val violation: WindowStrictModeException =
        WindowStrictModeException(createMessage(value, message)).apply {
            // Drop the top two stack frames.
            setStackTrace(stackTrace.drop(2).toTypedArray())
        }

    /**
     * Always returns null. In STRICT mode it throws instead of returning.
     */
    override fun compute(): T? {
        when (verificationMode) {
            VerificationMode.STRICT -> throw violation
            VerificationMode.LOG -> {
                logger.debug(tag, createMessage(value, message))
            }
            VerificationMode.QUIET -> {}
        }

        return null
    }

    /**
     * Further conditions are ignored once a violation exists, so this is returned unchanged.
     */
    override fun require(message: String, condition: (T) -> Boolean): SpecificationComputer<T> {
        return this
    }
}
