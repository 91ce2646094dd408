package com.yandex.passport.common.util

/**
 * Blank strings count as absent.
 */
object NullableStrings {
    fun normalize(value: String?): String? = value?.takeIf { it.isNotBlank() }
}

/** The string, or null when it is null or blank. */
fun String?.toNotBlank(): String? = NullableStrings.normalize(this)
