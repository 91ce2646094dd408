/*
 * Receives streaming-completed notices by request id and does nothing with them.
 */
package com.yandex.quark.lite.core

import com.yandex.quark.streaming.StreamingHandler

class StreamingHandlerImpl : StreamingHandler {
    override fun onStreamingCompleted(requestId: String) {
    }

    companion object {
        private const val TAG = "StreamingHandlerImpl"
    }
}
