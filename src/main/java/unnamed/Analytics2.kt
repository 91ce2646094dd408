package unnamed

/** The messenger's analytics sink: named events with parameters, errors, user properties. */
interface Analytics2 {
    fun reportEvent(event: String, params: Map<String, Any?>)

    fun reportError(message: String, error: Throwable)

    fun setUserProperty(key: String, value: String?) = reportEvent("user property", mapOf(key to value))

    fun reportEvent(event: String) = reportEvent(event, emptyMap())

    fun reportEvent(event: String, key: String, value: Any?) = reportEvent(event, mapOf(key to value))

    fun reportSingleParamEvent(event: String, key: String, value: Any?) = reportEvent(event, key, value)

    fun reportEventParam(event: String, key: String, value: Any?) = reportEvent(event, key, value)

    fun reportValue(event: String, value: Any?) = reportEvent(event, "value", value)
}
