package unnamed

/** Artificial stack frames that mark where a coroutine's recovered stack trace crosses a boundary. */
internal class StackFrameMarkers {
    fun boundaryFrame(): StackTraceElement = artificialFrame("Coroutine boundary")

    private fun artificialFrame(name: String): StackTraceElement =
        StackTraceElement("\b\b\b($name", "\b", "\b", -1)
}
