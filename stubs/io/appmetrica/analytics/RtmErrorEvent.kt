// Stand-in for AppMetrica's RtmErrorEvent (analytics service, not served): only the error level
// that the messenger's RTM reports name.
package io.appmetrica.analytics

class RtmErrorEvent private constructor() {
    enum class ErrorLevel { INFO, DEBUG, WARNING, ERROR, FATAL }
}
