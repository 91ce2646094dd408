package com.yandex.passport.common.util

/** A missing string reads as empty. */
fun String?.asNonNullString(): String = this ?: ""
