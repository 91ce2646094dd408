/*
 * Ignores each streaming-completed notification; the request id is neither used nor kept.
 */
package com.yandex.quark.fakes

import com.yandex.quark.streaming.StreamingHandler

internal open class FakeStreamingHandler : StreamingHandler {

    class Base : FakeStreamingHandler()

    override fun onStreamingCompleted(requestId: String) {}
}
