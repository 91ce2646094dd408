/*
 * Base of the typed flags: each subclass converts stored text to its value type and back under
 * key.
 */
package com.yandex.passport.internal.flags

sealed class Flag<T>(
    val key: String,
    val defaultValue: T,
    private val type: Type
) {

    abstract fun parse(value: String?): T

    abstract fun serialize(value: T?): String?

    enum class Type {
        BOOLEAN,
        INT,
        STRING,
        ENUM,
        JSON_ARRAY,
        TITLE
    }
}
