package com.yandex.quark.streaming

/** Hears when a streamed answer is complete. */
interface StreamingHandler {
    fun onStreamingCompleted(requestId: String)
}
