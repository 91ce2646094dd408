package com.yandex.quark.alice

/** Options of a text request; [silent] asks for an answer without speech. */
data class TextRequestConfig(val silent: Boolean)
