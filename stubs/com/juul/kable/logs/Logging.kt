// Stand-in for Kable's (com.juul.kable, a BLE library; served, but kept with this stand-in) logging settings.
package com.juul.kable.logs

/** Where Kable's log lines go. */
interface LogEngine {
    fun verbose(throwable: Throwable?, tag: String, message: String)
    fun debug(throwable: Throwable?, tag: String, message: String)
    fun info(throwable: Throwable?, tag: String, message: String)
    fun warn(throwable: Throwable?, tag: String, message: String)
    fun error(throwable: Throwable?, tag: String, message: String)
    fun assert(throwable: Throwable?, tag: String, message: String)
}

class Logging {
    enum class Level { Warnings, Events, Data }
    enum class Format { Compact, Multiline }

    var engine: LogEngine? = null
    var level: Level = Level.Warnings
    var format: Format = Format.Multiline
}
