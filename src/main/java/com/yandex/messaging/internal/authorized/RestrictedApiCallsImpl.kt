package com.yandex.messaging.internal.authorized

import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.internal.net.Error
import unnamed.Cancelable

/**
 * The chat-creating calls to the messenger backend. The first commit gives no path or format for
 * them: each goes to the backend's stand-in ([MessengerBackend]) and its callback hears an
 * unreachable server's GENERIC error. Cancelling the call drops the answer.
 */
class RestrictedApiCallsImpl : RestrictedApiCalls {

    private fun backend(callback: RestrictedApiCalls.ChatCallback): Cancelable {
        val cancel = MessengerBackend.request { callback.onError(Error.GENERIC) }
        return Cancelable { cancel() }
    }

    override fun createFamilyChat(callback: RestrictedApiCalls.ChatCallback, requestId: String, members: Array<String>) =
        backend(callback)

    override fun createGroupChat(
        callback: RestrictedApiCalls.ChatCallback,
        requestId: String,
        name: String,
        description: String,
        phoneIds: Array<String>,
        larkIds: Array<Long>,
        teamIds: Array<Long>,
        isPublic: Boolean
    ) = backend(callback)

    override fun createChannel(
        callback: RestrictedApiCalls.ChatCallback,
        requestId: String,
        name: String,
        description: String,
        phoneIds: Array<String>,
        larkIds: Array<Long>,
        teamIds: Array<Long>,
        isPublic: Boolean
    ) = backend(callback)
}
