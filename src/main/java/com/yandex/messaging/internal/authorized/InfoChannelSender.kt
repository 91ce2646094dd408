/*
 * Adapts ChatInfoCallback to a callbackFlow channel of Result values. Errors become Failure, and
 * both the initial info and changed info become Success. The component passed to onComponentReady
 * is discarded, and the results of trySend are ignored, so values sent to a full or closed channel
 * are lost.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.net.Error
import kotlinx.coroutines.channels.ProducerScope
import unnamed.ChatComponent
import com.yandex.quark.utils.Result as Result2

internal class InfoChannelSender(
    private val producer: ProducerScope<Result2<ChatInfo, Error>>
) : ChatScopeHolder.ChatInfoCallback {

    override fun onError(error: Error) {
        producer.trySend(Result2.Failure(error))
    }

    override fun onComponentReady(info: ChatInfo, chatComponent: ChatComponent) {
        producer.trySend(Result2.Success(info))
    }

    override fun onInfo(info: ChatInfo) {
        producer.trySend(Result2.Success(info))
    }
}
