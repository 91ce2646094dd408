/*
 * Resolves class names and a boundary stack frame once, on first use of the object.
 * recoverStackTrace returns its exception unchanged.
 */
package unnamed

internal object CoroutineDebugNames {
    private val baseStackTraceElement = StackFrameMarkers().boundaryFrame()

    private val baseContinuationClassName: String = run {
        // If the class cannot be loaded, the literal name is used instead, so object
        // initialization does not throw.
        val result = runCatching {
            Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
        }

        result.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
    }

    private val recoveryClassName: String = run {
        val result = runCatching {
            CoroutineDebugNames::class.java.canonicalName
        }
        result.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }

    fun <E : Throwable> recoverStackTrace(exception: E): E {
        return exception
    }
}
