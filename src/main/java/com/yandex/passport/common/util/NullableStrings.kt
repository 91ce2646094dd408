package com.yandex.passport.common.util

/**
 * Blank strings count as absent.
 */
object NullableStrings {
    fun normalize(value: String?): String? = value?.takeIf { it.isNotBlank() }
}
