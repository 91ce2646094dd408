package com.yandex.passport.internal.report.diary

/**
 * How often a method was called with one value of one parameter in a diary's time range.
 */
internal data class ParameterStats(
    val name: String,
    val methodName: String,
    val value: String,
    val count: Int,
)
