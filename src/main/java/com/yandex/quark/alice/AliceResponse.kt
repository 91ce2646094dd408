package com.yandex.quark.alice

/** The assistant's answer to a request: the text it says. */
data class AliceResponse(val outputSpeech: String? = null)
