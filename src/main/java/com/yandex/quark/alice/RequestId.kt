package com.yandex.quark.alice

/** Id of one request to the assistant. */
@JvmInline
value class RequestId(val value: String)
