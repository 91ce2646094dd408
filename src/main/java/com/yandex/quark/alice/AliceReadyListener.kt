package com.yandex.quark.alice

/** Hears when the assistant is ready to take requests. */
fun interface AliceReadyListener {
    fun onAliceReady()
}
