package com.yandex.quark.logger

/** Where the SDK writes its log lines. */
interface Logger {
    fun error(tag: String, msg: String)
    fun error(tag: String, msg: String, ex: Throwable)
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun verbose(tag: String, msg: String)
    fun warn(tag: String, msg: String)
}
