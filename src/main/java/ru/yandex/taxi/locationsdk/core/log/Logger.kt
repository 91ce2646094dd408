package ru.yandex.taxi.locationsdk.core.log

/**
 * Логгер.
 */
internal interface Logger {

    /**
     * Уровень сообщения.
     */
    enum class Level {
        /**
         * Подробная информация, которая может представлять интерес для целей диагностики или расследования неполадок.
         */
        VERBOSE,

        /**
         * Сообщения отладки
         */
        DEBUG,

        /**
         * Информация о ходе выполнения приложения
         */
        INFO,

        /**
         * Сообщения предупреждения
         */
        WARNING,
    }

    /**
     * Лог сообщений.
     */
    fun log(
        level: Level,
        message: String,
        vararg data: Pair<String, String>,
    )

    /**
     * Errors are reported through this method rather than through a Level, so the Level enum has
     * no error entry.
     */
    fun error(
        groupId: String,
        exception: Throwable,
        vararg data: Pair<String, String>,
    )

    /**
     * The level shortcuts below forward the data pairs unchanged to log, so an implementation only
     * needs log and error.
     */
    fun debug(
        message: String,
        vararg data: Pair<String, String>,
    ) {
        log(Level.DEBUG, message, *data)
    }

    fun info(
        message: String,
        vararg data: Pair<String, String>,
    ) {
        log(Level.INFO, message, *data)
    }

    fun warning(
        message: String,
        vararg data: Pair<String, String>,
    ) {
        log(Level.WARNING, message, *data)
    }

    fun verbose(
        message: String,
        vararg data: Pair<String, String>,
    ) {
        log(Level.VERBOSE, message, *data)
    }
}
