package com.yandex.passport.data.models

/**
 * The value of a backend call's success, as reports read it.
 */
class ResultHolder<T>(private val value: T) {
    fun value(): T = value
}
