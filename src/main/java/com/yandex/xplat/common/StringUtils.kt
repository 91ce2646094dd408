package com.yandex.xplat.common

/** Splits a string by a separator into a list the caller may extend. */
fun split(value: String, separator: String): MutableList<String> = value.split(separator).toMutableList()

/** Parses a decimal integer; null when the text is not one. */
fun stringToInt(value: String, radix: Int = 10): Int? = value.toIntOrNull(radix)
