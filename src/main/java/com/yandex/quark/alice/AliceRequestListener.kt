package com.yandex.quark.alice

/** Hears each request sent to the assistant. */
fun interface AliceRequestListener {
    fun onAliceRequest(request: AliceRequest)
}
