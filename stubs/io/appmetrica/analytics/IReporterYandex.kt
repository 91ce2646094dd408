// Stand-in for AppMetrica's IReporterYandex (analytics service, not served): a plain reporter
// that keeps what it was given and sends nothing.
package io.appmetrica.analytics

interface IReporterYandex {
    fun resumeSession()
    fun reportEvent(eventName: String, attributes: Map<String, Any?>?)
    fun reportEvent(eventName: String) = reportEvent(eventName, null)
    fun pauseSession() {}
    fun reportError(message: String, error: Throwable?) {}
}
