// Stand-in for AppMetrica's plugin error details (analytics service, not served).
package io.appmetrica.analytics.plugins

class StackTraceItem private constructor(val className: String?, val methodName: String?, val line: Int?, val fileName: String?) {
    class Builder {
        private var className: String? = null
        private var methodName: String? = null
        private var line: Int? = null
        private var fileName: String? = null
        fun withClassName(value: String?) = apply { className = value }
        fun withMethodName(value: String?) = apply { methodName = value }
        fun withLine(value: Int?) = apply { line = value }
        fun withFileName(value: String?) = apply { fileName = value }
        fun build() = StackTraceItem(className, methodName, line, fileName)
    }
}

/**
 * PluginExtension.reportError ignores these details in this stub, unlike AppMetrica, which sends
 * plugin errors.
 */
class PluginErrorDetails private constructor(val message: String?, val exceptionClass: String?, val stacktrace: List<StackTraceItem>) {
    class Builder {
        private var message: String? = null
        private var exceptionClass: String? = null
        private var stacktrace: List<StackTraceItem> = emptyList()
        fun withMessage(value: String?) = apply { message = value }
        fun withExceptionClass(value: String?) = apply { exceptionClass = value }
        fun withStacktrace(value: List<StackTraceItem>?) = apply { stacktrace = value.orEmpty() }
        fun build() = PluginErrorDetails(message, exceptionClass, stacktrace)
    }
}
