package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import unnamed.PinnedMessageData
import unnamed.Subscription

/**
 * The chat's pinned message as it changes: a listener hears the current one (null when nothing is
 * pinned) and each change, until its subscription closes. The chat scope that keeps the pinned
 * message is not in the first commit.
 */
interface ChatPinnedMessageObservable {
    fun observe(listener: PinnedListener, chatRequest: ChatRequest): Subscription

    fun interface PinnedListener {
        fun onPinnedMessageChanged(pinnedMessage: PinnedMessageData?)
    }
}
