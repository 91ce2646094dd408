package com.yandex.passport.common.value

/** A value the SDK passes to its web pages as it is. */
data class WebValue(val value: String)
