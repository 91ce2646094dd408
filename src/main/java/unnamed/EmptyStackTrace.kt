/*
 * Hands out one shared zero-length StackTraceElement array, so no new array is allocated per call.
 */
package unnamed

private val EMPTY_STACK_TRACE = emptyArray<StackTraceElement>()

fun getEmptyStackTrace(): Array<StackTraceElement> {
    return EMPTY_STACK_TRACE
}
