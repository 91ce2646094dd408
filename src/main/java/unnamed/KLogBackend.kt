package unnamed

import com.evraro.logging.LogLevel

interface KLogBackend {
    /**
     * Логирование с уровнем и без исключения
     */
    fun log(logLevel: LogLevel, tag: String, message: String)

    /**
     * Логирование с уровнем и исключением
     */
    fun logError(logLevel: LogLevel, tag: String, message: String, th: Throwable)

    /**
     * Проверка включено ли логирование
     */
    val isEnabled: Boolean

    /**
     * Заглушка логгера (no-op реализация)
     * Можно использовать для отключения логирования
     */
    object NoOpLogger : KLogBackend {
        override fun log(logLevel: LogLevel, tag: String, message: String) {
            // no-op
        }

        override fun logError(logLevel: LogLevel, tag: String, message: String, th: Throwable) {
            // no-op
        }

        /**
         * Returning false lets callers skip building messages. Both log methods discard their
         * input.
         */
        override val isEnabled: Boolean = false
    }
}
