/*
 * Logs call-service events and errors under the Reporter tag, then forwards each one through
 * Reporter.sendEvent. Named events go through one private helper, which wraps the name and
 * optional params into a map sent under the key reportEvent. Errors are sent under reportError,
 * with the exception text and its formatted stack trace.
 */
package unnamed

object CallServiceEventReporter {
    private fun reportEvent(name: String, params: Map<String, Any>? = null) {
        ReporterLog.info(ReporterLogger.get(), "reportEvent: $name, $params", tags = listOf("Reporter"))
        // A null params is still put into the map, as a null value under the params key, rather
        // than left out.
        Reporter.sendEvent("reportEvent", mapOf("name" to name, "params" to params))
    }

    fun reportError(exception: Exception) {
        ReporterLog.error(ReporterLogger.get(), "reportError: $exception", tags = listOf("Reporter"))
        val stackTrace = ThrowableFormatter.stackTraceOf(exception)
        // The exception text and stack trace are joined into one string, so the whole report
        // travels as a single map value.
        Reporter.sendEvent("reportError", mapOf("error" to "$exception\nStacktrace: $stackTrace"))
    }


    fun reportForegroundServiceStartNotAllowed() {
        reportEvent("foregroundServiceStartNotAllowed")
    }

    fun reportIncomingCallNotificationSubtitleIsEmpty() {
        reportEvent("incomingCallNotificationSubtitleIsEmpty")
    }

    fun reportOngoingCallNotificationSubtitleIsEmpty() {
        reportEvent("ongoingCallNotificationSubtitleIsEmpty")
    }

    fun reportMicrophoneServiceStarted() {
        reportEvent("microphoneServiceStarted")
    }

    fun reportMicrophoneServiceStopped() {
        reportEvent("microphoneServiceStopped")
    }
}
